/*
 * Drives the action bar's drawer button for a NavigationDrawerFragment with a custom home
 * indicator, and rebuilds the host activity's options menu each time the drawer finishes opening
 * or closing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import fragment.NavigationDrawerFragment;

/** The action bar's drawer button; the options menu is rebuilt as the drawer opens and closes. */
public class DrawerToggle extends ActionBarDrawerToggle {
    public final NavigationDrawerFragment fragment;

    public DrawerToggle(NavigationDrawerFragment fragment, Activity activity, DrawerLayout drawerLayout,
                        int drawerImageRes, int openDescriptionRes, int closeDescriptionRes) {
        super(activity, drawerLayout, openDescriptionRes, closeDescriptionRes);
        this.fragment = fragment;
        setHomeAsUpIndicator(drawerImageRes);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // requireActivity throws on a fragment that is not added, so the menu is only rebuilt
        // while the fragment is attached.
        if (fragment.isAdded()) {
            fragment.requireActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        // Same guard as in onDrawerOpened.
        if (fragment.isAdded()) {
            fragment.requireActivity().invalidateOptionsMenu();
        }
    }
}
