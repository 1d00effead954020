/*
 * Shows a change-password alert as soon as it is built; its OK button opens ChangePassword with
 * "changing_within_app" set to true.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.rewardz.pru_benefits_flex.R;

import activity.userprofile.ChangePassword;

/** The change-password prompt over the current screen; a forced change can't be dismissed. */
public class ChangePasswordDialog {

    public ChangePasswordDialog(Activity activity, boolean isForced) {
        // When forced, back and outside taps don't close the alert, so OK is the only way out.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.change_password)
                .setMessage(R.string.change_password_message)
                .setCancelable(!isForced)
                .setPositiveButton(R.string.okay, (d, which) -> activity.startActivity(
                        new Intent(activity, ChangePassword.class).putExtra("changing_within_app", true)))
                .show();
    }
}
