package unnamed;

import android.os.Bundle;
import android.view.View;

import activity.userprofile.MainActivity;

import androidx.fragment.app.Fragment;

import com.rewardz.pru_benefits_flex.R;

/** Step trackers to connect, on the tab of its "tab_position" argument. */
public class ConnectAppsFragment extends Fragment {

    public ConnectAppsFragment() {
        super(R.layout.fragment_connect_apps);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.google_fit).setOnClickListener(v -> ((MainActivity) requireActivity()).requestGoogleFitPermissions());
        // While this activity holds a Samsung Health connection, its control disconnects it; after a
        // restart the saved flag may still be set with no connection, and the control connects again.
        view.findViewById(R.id.samsung_health).setOnClickListener(v -> {
            MainActivity activity = (MainActivity) requireActivity();
            if (activity.stepCountReporter != null) {
                activity.disconnectHealthStore();
            } else {
                activity.connectHealthDataStore();
            }
        });
    }
}
