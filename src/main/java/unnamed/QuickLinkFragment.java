/*
 * Inflates fragment_screen, the shared layout, via Fragment's layout constructor only.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.rewardz.pru_benefits_flex.R;

/** Quick links (drawer position 17). */
public class QuickLinkFragment extends Fragment {

    public QuickLinkFragment() {
        super(R.layout.fragment_screen);
    }
}
