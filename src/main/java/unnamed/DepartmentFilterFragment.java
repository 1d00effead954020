package unnamed;

import androidx.fragment.app.Fragment;

import com.rewardz.pru_benefits_flex.R;

/** The department filter of the appreciation screens. */
public class DepartmentFilterFragment extends Fragment {

    public DepartmentFilterFragment() {
        super(R.layout.fragment_screen);
    }

    /** Back one step. */
    public void handleBack() {
        getParentFragmentManager().popBackStack();
    }
}
