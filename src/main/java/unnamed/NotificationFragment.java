/*
 * Shows one notification as a modal AlertDialog built from the fragment's arguments. Its title is
 * a fixed string and its only button dismisses it.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.rewardz.pru_benefits_flex.R;

/** One notification (its "notification_*" arguments) shown over the screen. */
public class NotificationFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when no arguments were set; a missing
        // "notification_message" key gives a null message. A null positive listener still
        // dismisses the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.notification)
                .setMessage(requireArguments().getString("notification_message"))
                .setPositiveButton(R.string.okay, null)
                .create();
    }
}
