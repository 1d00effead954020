package unnamed;

import android.os.RemoteException;

import utils.AppController;

/** Session bookkeeping. */
public class SessionUtils {

    /** Keeps the session's last-active time (ms since the epoch) in "last_active_time". */
    public static void refreshSession() {
        AppController.getInstance().prefs.edit().putLong("last_active_time", System.currentTimeMillis()).apply();
    }

    public static String describe(RemoteException e) {
        return "Remote call to the health service failed: " + e;
    }
}
