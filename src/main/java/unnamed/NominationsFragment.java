/*
 * Inflates the shared fragment_screen layout through Fragment's layout constructor and adds no
 * behaviour.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.rewardz.pru_benefits_flex.R;

/** Nominations (drawer position 19). */
public class NominationsFragment extends Fragment {

    public NominationsFragment() {
        super(R.layout.fragment_screen);
    }
}
