package unnamed;

import androidx.fragment.app.Fragment;

import com.rewardz.pru_benefits_flex.R;

/** The head of department's view. */
public class HodViewFragment extends Fragment {

    public HodViewFragment() {
        super(R.layout.fragment_screen);
    }
}
