package unnamed;

import androidx.fragment.app.Fragment;

import com.rewardz.pru_benefits_flex.R;

/** The home screen. */
public class DashboardFragment extends Fragment {

    public DashboardFragment() {
        super(R.layout.fragment_screen);
    }
}
