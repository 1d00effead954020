/*
 * Asks for runtime permissions and reports the outcome through the host activity, which must
 * implement PermissionResultListener. requestPermissions drops permissions already granted,
 * reports the rest through onPermissionsRequested, then asks the system, after a rationale dialog
 * when the system says one is due. The activity must forward the system's answer to
 * onRequestPermissionsResult, which splits it into granted or denied callbacks. openAppSettings
 * sends the user to the system page where denied permissions can be granted by hand.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.rewardz.pru_benefits_flex.R;

import java.util.ArrayList;

/** Asks for runtime permissions and reports the outcome to the activity, which is the listener. */
public class PermissionHelper {
    public final Activity activity;
    public final PermissionResultListener listener;

    public interface PermissionResultListener {
        void onPermissionGranted(int requestCode);

        void onPermissionDenied(int requestCode);

        void onPermissionsRequested(int requestCode, ArrayList<String> permissions);

        void onPermissionsDenied(int requestCode, String[] permissions);

        void onPermissionCancelled(int requestCode);
    }

    public PermissionHelper(Activity activity) {
        this.activity = activity;
        // The cast throws ClassCastException unless the activity implements
        // PermissionResultListener.
        this.listener = (PermissionResultListener) activity;
    }

    /** Asks for those not yet granted (after the rationale, when the system says to show one). */
    public void requestPermissions(ArrayList<String> permissions, String rationale, int requestCode) {
        // Example: asking for CAMERA and READ_CONTACTS with CAMERA already granted leaves missing
        // = [READ_CONTACTS], and only that one is requested.
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Nothing to ask: success is reported at once, before this method returns and without any
        // system dialog.
        if (missing.isEmpty()) {
            listener.onPermissionGranted(requestCode);
            return;
        }
        listener.onPermissionsRequested(requestCode, missing);
        String[] asked = missing.toArray(new String[0]);
        // Only the first missing permission decides whether the rationale is shown; cancelling
        // that dialog sends no request and fires no callback.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, asked[0])) {
            showRationaleDialog(activity, rationale, (dialog, which) -> ActivityCompat.requestPermissions(activity, asked, requestCode));
        } else {
            ActivityCompat.requestPermissions(activity, asked, requestCode);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result means the request was interrupted.
        if (grantResults.length == 0) {
            listener.onPermissionCancelled(requestCode);
            return;
        }
        ArrayList<String> denied = new ArrayList<>();
        // permissions and grantResults are parallel arrays, so index i of one belongs to index i
        // of the other.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            listener.onPermissionGranted(requestCode);
        } else {
            // Any denial fires both callbacks, the list-taking one first; one granted entry among
            // denied ones still counts as denied.
            listener.onPermissionsDenied(requestCode, denied.toArray(new String[0]));
            listener.onPermissionDenied(requestCode);
        }
    }

    public static void showRationaleDialog(Activity activity, String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.okay, okListener)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** This app's page in the system settings, where a denied permission can be granted. */
    public static void openAppSettings(Activity activity) {
        // The package: URI built from this app's package name selects its own details page.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
