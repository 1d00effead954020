package unnamed;

import androidx.fragment.app.Fragment;

import com.rewardz.pru_benefits_flex.R;

/** A screen that handles back itself. */
public class BackHandlerFragment extends Fragment {

    public BackHandlerFragment() {
        super(R.layout.fragment_screen);
    }

    /** Back one step. */
    public void handleBack() {
        getParentFragmentManager().popBackStack();
    }
}
