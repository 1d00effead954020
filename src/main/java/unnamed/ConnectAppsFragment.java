package unnamed;

import androidx.fragment.app.Fragment;

import com.rewardz.pru_benefits_flex.R;

/** Step trackers to connect, on the tab of its "tab_position" argument. */
public class ConnectAppsFragment extends Fragment {

    public ConnectAppsFragment() {
        super(R.layout.fragment_screen);
    }
}
