package unnamed;

import activity.userprofile.MainActivity;

/** Starts the bottom-tab tour; startTutorial sets the flag that keeps it to once. */
public class OnboardingRunnable implements Runnable {
    public final MainActivity activity;

    public OnboardingRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startTutorial();
    }
}
