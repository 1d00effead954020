package unnamed;

import androidx.fragment.app.Fragment;

import com.rewardz.pru_benefits_flex.R;

/** The receipts screen. */
public class ReceiptsFragment extends Fragment {

    public ReceiptsFragment() {
        super(R.layout.fragment_screen);
    }
}
