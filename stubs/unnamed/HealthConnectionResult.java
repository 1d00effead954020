package unnamed;

// Stands in for the Samsung Health SDK's HealthConnectionResult: why a connect failed, and its fix.

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class HealthConnectionResult {
    public final int errorCode;

    public HealthConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    /** The user can fix 2 (not installed), 4 (old version), 6 (disabled) and 9 (policy not agreed). */
    public boolean hasResolution() {
        return errorCode == 2 || errorCode == 4 || errorCode == 6 || errorCode == 9;
    }

    /** Opens the store page to install or update, the app's settings to enable it, or the app to agree. */
    public void resolve(Activity activity) {
        String pkg = HealthDataStore.healthPackageName;
        if (errorCode == 2 || errorCode == 4) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } else if (errorCode == 6) {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + pkg)));
        } else if (errorCode == 9) {
            activity.startActivity(new Intent(Intent.ACTION_MAIN).setPackage(pkg));
        }
    }
}
