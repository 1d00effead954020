/*
 * Shows the leaderboard filter on the shared fragment_screen layout, with no further behaviour.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.rewardz.pru_benefits_flex.R;

/** The leaderboard filter. */
public class LeaderboardFilterFragment extends Fragment {

    public LeaderboardFilterFragment() {
        super(R.layout.fragment_screen);
    }
}
