package unnamed;

import androidx.fragment.app.Fragment;

import com.rewardz.pru_benefits_flex.R;

/** Referrals in the one package that has its own screen. */
public class AlternateReferralFragment extends Fragment {

    public AlternateReferralFragment() {
        super(R.layout.fragment_screen);
    }
}
