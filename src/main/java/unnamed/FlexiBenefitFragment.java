/*
 * Shows the flexible benefits screen on the shared fragment_screen layout, with no further
 * behaviour.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.rewardz.pru_benefits_flex.R;

/** Flexible benefits (drawer position 15). */
public class FlexiBenefitFragment extends Fragment {

    public FlexiBenefitFragment() {
        super(R.layout.fragment_screen);
    }
}
