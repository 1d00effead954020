/*
 * Shows the leaderboard on the shared layout; newInstance packs its tab, filter, pk and dashboard
 * origin into arguments.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.rewardz.pru_benefits_flex.R;

/** The leaderboard. */
public class LeaderboardFragment extends Fragment {

    public LeaderboardFragment() {
        super(R.layout.fragment_screen);
    }

    /**
     * These Bundle keys must match whatever reads the arguments. Passing the values as fragment
     * arguments keeps them when the fragment is recreated.
     */
    public static LeaderboardFragment newInstance(int tabPosition, String filter, int pk, boolean isFromDashboard) {
        Bundle args = new Bundle();
        args.putInt("leaderboard_tab_position", tabPosition);
        args.putString("filter", filter);
        args.putInt("pk", pk);
        args.putBoolean("is_from_dashboard", isFromDashboard);
        LeaderboardFragment fragment = new LeaderboardFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
