package unnamed;

import android.os.Bundle;
import android.view.View;

import activity.userprofile.MainActivity;

import androidx.fragment.app.Fragment;

import com.rewardz.pru_benefits_flex.R;

import utils.AppController;

/** Step trackers to connect, on the tab of its "tab_position" argument. */
public class ConnectAppsFragment extends Fragment {

    public ConnectAppsFragment() {
        super(R.layout.fragment_connect_apps);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.google_fit).setOnClickListener(v -> ((MainActivity) requireActivity()).requestGoogleFitPermissions());
        // While this activity holds a reporter and Samsung Health is marked connected, the control
        // disconnects it; otherwise (after a restart, a disconnect or a refused consent) it connects.
        view.findViewById(R.id.samsung_health).setOnClickListener(v -> {
            MainActivity activity = (MainActivity) requireActivity();
            if (activity.stepCountReporter != null && AppController.getInstance().isSamsungHealthConnected()) {
                activity.disconnectHealthStore();
            } else {
                activity.connectHealthDataStore();
            }
        });
    }
}
