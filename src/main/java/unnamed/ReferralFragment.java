package unnamed;

import androidx.fragment.app.Fragment;

import com.rewardz.pru_benefits_flex.R;

/** Referrals (drawer position 7). */
public class ReferralFragment extends Fragment {

    public ReferralFragment() {
        super(R.layout.fragment_screen);
    }
}
