package unnamed;

import androidx.fragment.app.Fragment;

import com.rewardz.pru_benefits_flex.R;

/** The appreciation filter; back first folds an expanded filter. */
public class AppreciateFilterFragment extends Fragment {
    public boolean isFilterExpanded;

    public AppreciateFilterFragment() {
        super(R.layout.fragment_screen);
    }

    public void collapseFilter() {
        isFilterExpanded = false;
    }

    /** Back one step. */
    public void handleBack() {
        getParentFragmentManager().popBackStack();
    }
}
