package unnamed;

import androidx.fragment.app.Fragment;

import com.rewardz.pru_benefits_flex.R;

/** A colleague's performance, for its "pk" argument. */
public class PerformanceFragment extends Fragment {

    public PerformanceFragment() {
        super(R.layout.fragment_screen);
    }

    /** Back one step. */
    public void handleBack() {
        getParentFragmentManager().popBackStack();
    }
}
