/*
 * A screen with no logic of its own, shown from the shared fragment_screen layout.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.rewardz.pru_benefits_flex.R;

/** Benefit rewards (drawer position 16). */
public class BenefitRewardsFragment extends Fragment {

    public BenefitRewardsFragment() {
        super(R.layout.fragment_screen);
    }
}
