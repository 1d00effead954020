package unnamed;

import androidx.fragment.app.Fragment;

import com.rewardz.pru_benefits_flex.R;

/** Appreciations, on the tab of its "tab_position" argument. */
public class AppreciateFragment extends Fragment {

    public AppreciateFragment() {
        super(R.layout.fragment_screen);
    }
}
