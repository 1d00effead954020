package unnamed;

import androidx.fragment.app.Fragment;

import com.rewardz.pru_benefits_flex.R;

/** The calendar by position (drawer position 3). */
public class PositionFragment extends Fragment {

    public PositionFragment() {
        super(R.layout.fragment_screen);
    }
}
