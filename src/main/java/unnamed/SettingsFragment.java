/*
 * Only shows the shared fragment_screen layout, set through Fragment's constructor.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.rewardz.pru_benefits_flex.R;

/** Settings (drawer position 11). */
public class SettingsFragment extends Fragment {

    public SettingsFragment() {
        super(R.layout.fragment_screen);
    }
}
