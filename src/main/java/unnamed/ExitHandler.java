package unnamed;

import activity.userprofile.MainActivity;

/** Ends the double-back window: the next back press only warns again. */
public class ExitHandler implements Runnable {
    public final MainActivity activity;

    public ExitHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressedOnce = false;
    }
}
