/*
 * Shows the facilities screen on the shared fragment_screen layout, with no further behaviour.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.rewardz.pru_benefits_flex.R;

/** Facilities (drawer position 6). */
public class FacilityFragment extends Fragment {

    public FacilityFragment() {
        super(R.layout.fragment_screen);
    }
}
