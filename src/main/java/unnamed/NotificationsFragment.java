/*
 * Its whole view comes from the common fragment_screen layout handed to Fragment's constructor.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.rewardz.pru_benefits_flex.R;

/** The notification list (drawer position 5). */
public class NotificationsFragment extends Fragment {

    public NotificationsFragment() {
        super(R.layout.fragment_screen);
    }
}
