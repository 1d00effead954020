package unnamed;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import fragment.NavigationDrawerFragment;

/** Posted once the drawer is laid out: shows the home button and syncs the toggle's icon. */
public class NavigationDrawerSetup implements Runnable {
    public final NavigationDrawerFragment fragment;

    public NavigationDrawerSetup(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Runs later: the activity may be gone by then.
        AppCompatActivity activity = (AppCompatActivity) fragment.getActivity();
        if (activity == null) {
            return;
        }
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        fragment.drawerToggle.syncState();
    }
}
