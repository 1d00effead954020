/*
 * A screen with no logic of its own that inflates fragment_screen.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.rewardz.pru_benefits_flex.R;

/** The calendar (drawer position -1). */
public class CalendarFragment extends Fragment {

    public CalendarFragment() {
        super(R.layout.fragment_screen);
    }
}
