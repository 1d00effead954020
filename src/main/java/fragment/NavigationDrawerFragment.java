/*
 * Builds the drawer in code as a scrolling column of text rows, one per entry of
 * R.array.drawer_items, and keeps the rows in itemViews by position. A tap closes the drawer and
 * reports the row's position, with pk 0, to the host activity. drawerLayout and
 * drawerContainerView are not set here and must be set before the first tap. selectItem and
 * setHistoryItemVisible act on itemViews, so they work only after onCreateView.
 */
package fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.rewardz.pru_benefits_flex.R;

import unnamed.DrawerToggle;

/** The drawer's list: one row a position (0..19, see R.array.drawer_items). */
public class NavigationDrawerFragment extends Fragment {
    /**
     * The host activity, taken in onAttach.
     */
    public NavigationDrawerCallbacks callbacks;
    public View drawerContainerView;
    public DrawerLayout drawerLayout;
    public DrawerToggle drawerToggle;
    public View[] itemViews;

    public interface NavigationDrawerCallbacks {
        void onNavigationSelected(int position, int pk);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement NavigationDrawerCallbacks, or this cast throws.
        callbacks = (NavigationDrawerCallbacks) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        String[] titles = getResources().getStringArray(R.array.drawer_items);
        // Array index, row order and position are the same number.
        itemViews = new View[titles.length];
        for (int i = 0; i < titles.length; i++) {
            TextView row = new TextView(getContext());
            row.setText(titles[i]);
            // setPadding takes pixels, so the spacing does not scale with screen density.
            row.setPadding(32, 24, 32, 24);
            row.setBackgroundColor(Color.WHITE);
            // A per-row copy of i for the lambda to capture.
            int position = i;
            row.setOnClickListener(v -> {
                // The drawer closes before the host is told about the pick.
                drawerLayout.closeDrawer(drawerContainerView);
                callbacks.onNavigationSelected(position, 0);
            });
            list.addView(row);
            itemViews[i] = row;
        }
        ScrollView view = new ScrollView(getContext());
        view.setBackgroundColor(Color.WHITE);
        view.addView(list);
        return view;
    }

    /** History (position 9) has a drawer row only while it has no bottom tab. */
    public void setHistoryItemVisible(boolean visible) {
        // Needs at least ten rows in the array.
        itemViews[9].setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Highlights the row of the given position; navigating is the callbacks' job. */
    public void selectItem(int position) {
        // selectItem(3) greys row 3 and whitens the rest; a position out of range, such as -1,
        // leaves every row white.
        for (int i = 0; i < itemViews.length; i++) {
            itemViews[i].setBackgroundColor(i == position ? Color.LTGRAY : Color.WHITE);
        }
    }
}
