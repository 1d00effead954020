/*
 * Renders only fragment_screen, the shared layout, which it passes to Fragment's constructor.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.rewardz.pru_benefits_flex.R;

/** Points and redemption history. */
public class PointsHistoryFragment extends Fragment {

    public PointsHistoryFragment() {
        super(R.layout.fragment_screen);
    }
}
