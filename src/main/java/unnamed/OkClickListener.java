package unnamed;

import android.content.DialogInterface;

import activity.userprofile.MainActivity;

/** OK on the Samsung Health failure dialog: lets the user resolve the failure. */
public class OkClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public OkClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.healthConnectionResult.resolve(activity);
    }
}
