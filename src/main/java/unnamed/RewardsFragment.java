package unnamed;

import androidx.fragment.app.Fragment;

import com.rewardz.pru_benefits_flex.R;

/** Rewards, on the tab of its "tab_position" argument. */
public class RewardsFragment extends Fragment {

    public RewardsFragment() {
        super(R.layout.fragment_screen);
    }
}
