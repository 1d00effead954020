/*
 * Robolectric tests that drive MainActivity through its callbacks and check what lands in
 * R.id.container, the bottom tabs, the drawer rows, dialogs and started intents. Each test seeds
 * the "user_preferences" and "app_controller" preferences first, then calls start(), which builds
 * and sets up the activity with an optional intent and drains the main looper. setUp starts a
 * backend with SignedIn.start() before every test and tearDown stops it, so feed and profile calls
 * get real HTTP answers. Work finished on other threads is awaited with await, which alternates
 * looper idling and short sleeps until a condition holds or five seconds pass.
 */
package activity.userprofile;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import backend.Backend;

import start.SignedIn;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rewardz.pru_benefits_flex.R;

import feeds.home.FeedsListFragment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.*;

/** The main screen's jobs through MainActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The Robolectric application; both preference files below come from it, so tests write them
     * before start() and read them back afterwards.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Session store: tests read last_active_time and base_url from it to see whether resume or
     * relogin touched it.
     */
    final SharedPreferences session = app.getSharedPreferences("app_controller", 0);
    /**
     * User settings such as theme colour, feature flags and current_screen; seeding them before
     * start() picks which tabs, tours and screens appear.
     */
    final SharedPreferences prefs = app.getSharedPreferences("user_preferences", 0);
    Backend backend;
    /**
     * Kept after start() so tests can send newIntent or pause and resume the same activity.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh backend, so posts changed by the feed test do not carry into
        // other tests.
        backend = SignedIn.start();
    }

    @After
    public void tearDown() {
        // Runs even when the test failed, so the server started in setUp never outlives its test.
        backend.stop();
    }

    void start(Intent intent) {
        // setup() runs create, start, post-create, resume and visible, so anything shown in
        // onCreate or onResume already exists on return.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        // Runs tasks those lifecycle steps posted, such as fragment transactions, before any
        // assertion.
        idle();
    }

    static void idle() {
        // In paused looper mode only tasks already due run here; delayed ones need idleFor, as
        // several tests use.
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: HTTP answers come on OkHttp threads. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Five-second deadline. The loop idles before each check, so a condition made true by
        // queued main-thread work passes with no sleep; otherwise it fails with "timed out" once
        // the deadline passes, sleeping 20 ms between passes so worker threads can post their
        // replies.
        long end = System.currentTimeMillis() + 5000;
        for (idle(); !condition.getAsBoolean(); idle()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    FragmentManager fm() {
        return activity.getSupportFragmentManager();
    }

    Fragment shown() {
        // Null when the container holds nothing; screen() and the casts below then throw.
        return fm().findFragmentById(R.id.container);
    }

    /** The visible tabs' ids in order, D and R for dashboard and rewards. */
    String tabs() {
        // Builds " id id ..." from visible items only, then swaps the two resource ids for
        // letters. Example: dashboard, rewards, 6, 8 and 11 visible gives " D R 6 8 11"; a hidden
        // tab leaves no gap.
        StringBuilder ids = new StringBuilder();
        Menu menu = activity.bottomNav.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            ids.append(menu.getItem(i).isVisible() ? " " + menu.getItem(i).getItemId() : "");
        }
        return ids.toString().replace(" " + R.id.navigation_dashboard, " D").replace(" " + R.id.navigation_rewards, " R");
    }

    String screen() {
        // Tests compare it with a short name plus "Fragment", e.g. "Rewards" against
        // "RewardsFragment".
        return shown().getClass().getSimpleName();
    }

    Intent started() {
        // Takes the oldest started intent not yet taken, or null if none; each call consumes one.
        return shadowOf(activity).getNextStartedActivity();
    }

    int rewardsTab() {
        // Throws unless the container shows RewardsFragment; the tab index is read from its
        // arguments, not from its UI.
        return ((RewardsFragment) shown()).requireArguments().getInt("tab_position");
    }

    int rowColour(int position) {
        // Reads a drawer row's background colour; tests expect LTGRAY for the selected row and
        // WHITE for an unselected one.
        return ((ColorDrawable) activity.drawerFragment.itemViews[position].getBackground()).getColor();
    }

    static String alertMessage() {
        // Sees only platform android.app alert dialogs tracked by ShadowAlertDialog; throws when
        // none has been shown.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static AlertDialog latestDialog() {
        // Covers any dialog, including androidx AlertDialogs that ShadowAlertDialog does not
        // track, cast to the androidx type.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void startsOnDashboardWithTintedTabsAndRegistersUser() throws Exception {
        // The id carries spaces so the saved file shows trimming; "#00FF00" parses to opaque
        // green, which equals Color.GREEN.
        prefs.edit().putString("theme_color", "#00FF00").putString("profile_user_id", " 42 ")
                .putBoolean("has_point_categories", true).putInt("enable_receipts_upload", 1).commit();
        start(null);
        assertTrue(shown() instanceof DashboardFragment);
        // Tab 7 stays out because is_news_feed_enabled is not set here.
        assertEquals(" D R 6 8 11", tabs());
        assertEquals(Color.GREEN, activity.bottomNav.getItemIconTintList().getColorForState(new int[]{android.R.attr.state_checked}, 0));
        // Resuming with a network records the active time; the offline test checks that it stays
        // absent.
        assertTrue(session.contains("last_active_time"));
        File user = new File(app.getFilesDir(), ProfileSyncTask.USER_FILE);
        // The file is written off the main thread, so the test waits for its two bytes, "42" with
        // the spaces gone.
        await(() -> user.length() == 2);
        assertEquals("42", Files.readString(user.toPath()));
    }

    @Test
    public void pushLaunchOpensTheNotification() {
        // Each push_ extra carries its own key name as value, so the check can tell which extra
        // landed in which argument.
        Intent push = new Intent(app, MainActivity.class).putExtra("is_push_received", true);
        String[] keys = {"pk", "image_url", "message", "object_type", "object_id", "url"};
        String[] mapped = {"pk", "image", "message", "type", "object_id", "url"};
        for (String key : keys) {
            push.putExtra("push_" + key, key);
        }
        start(push);
        // Searched among all fragments, not only the one in the container.
        Bundle args = fm().getFragments().stream().filter(f -> f instanceof NotificationFragment)
                .findFirst().get().requireArguments();
        for (int i = 0; i < keys.length; i++) {
            // Renamed keys: push_image_url becomes notification_image and push_object_type becomes
            // notification_type; the others keep their names.
            assertEquals(keys[i], args.getString("notification_" + mapped[i]));
        }
    }

    @Test
    public void reloginDialogClearsAndOpensLogin() {
        // No is_data flag while a user_id is stored is the case that raises the relogin dialog at
        // start.
        prefs.edit().remove("is_data").putString("user_id", "7").commit();
        start(null);
        assertFalse(shadowOf(latestDialog()).isCancelable());
        // Confirming sets is_data, drops user_id and base_url, starts LoginActivity and finishes
        // this activity.
        latestDialog().getButton(BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(prefs.getBoolean("is_data", false));
        assertFalse(prefs.contains("user_id") || session.contains("base_url"));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bottomTabsOpenTheirScreens() {
        start(null);
        // Parallel to screens: index i pairs a tab id with the fragment it shows; 6, 7, 8 and 11
        // are plain menu ids, not resources.
        int[] ids = {R.id.navigation_dashboard, R.id.navigation_rewards, 6, 7, 8, 11};
        String[] screens = "Dashboard Rewards Appreciate FeedsList Receipts PointsHistory".split(" ");
        for (int i = 0; i < ids.length; i++) {
            // True means the selection is accepted, as BottomNavigationView expects for the item
            // to become checked.
            assertTrue(activity.onNavigationItemSelected(new RoboMenuItem(ids[i])));
            idle();
            assertEquals(screens[i] + "Fragment", screen());
        }
        // In rewards-only mode the dashboard tab opens RewardsFragment on its first tab instead.
        prefs.edit().putBoolean("is_rewards_only", true).commit();
        activity.onNavigationItemSelected(new RoboMenuItem(R.id.navigation_dashboard));
        idle();
        assertEquals(0, rewardsTab());
    }

    @Test
    public void drawerPositionsOpenTheirScreens() {
        start(null);
        // positions -1..19; 2 opens nothing, 13 another app and 18 a dialog: the screen before stays
        String[] screens = ("Calendar Dashboard Appreciate Appreciate Position Leaderboard Notifications Facility Referral"
                + " Rewards PointsHistory ConnectApps Settings Receipts Receipts Dashboard FlexiBenefit BenefitRewards"
                + " QuickLink QuickLink Nominations").split(" ");
        // After each position, screens[position + 1] is expected, so index 0 belongs to position
        // -1.
        for (int position = -1; position <= 19; position++) {
            activity.onNavigationSelected(position, 0);
            // idleFor also runs tasks posted with up to 200 ms delay, which idle() would leave
            // queued.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
            assertEquals(screens[position + 1] + "Fragment", screen());
            // Position -1 is checked against row 3's colour; every other position highlights its
            // own row.
            assertEquals(Color.LTGRAY, rowColour(position < 0 ? 3 : position));
        }
        // The first intent started during the loop is a store link.
        assertEquals("market://details?id=com.facebook.work", started().getDataString());
        // A SubFragment stays in the manager although the container shows another screen.
        assertTrue(fm().getFragments().stream().anyMatch(f -> f instanceof SubFragment));
    }

    @Test
    public void offlineAlertsOnResumeAndTheDrawerChangesNothing() {
        // No active network before start, so the very first resume already takes the offline path.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        start(null);
        String offline = activity.getString(R.string.no_internet_connection);
        assertEquals(offline, alertMessage());
        assertFalse(session.contains("last_active_time"));
        // Cleared so the next latest alert can only come from the drawer tap.
        ShadowAlertDialog.reset();
        activity.onNavigationSelected(4, 0);
        idle();
        assertEquals(offline, alertMessage());
        // The tap changes neither screen nor highlight: the dashboard stays and row 4 stays white.
        assertTrue(shown() instanceof DashboardFragment);
        assertEquals(Color.WHITE, rowColour(4));
    }

    @Test
    public void backGoesScreenFirstThenStackThenTwiceToExit() {
        start(null);
        // Position 5 opens NotificationsFragment, the screen the back stack returns to.
        activity.onNavigationSelected(5, 0);
        idle();
        // Pushed onto the back stack with the bottom bar hidden, so the test can see the bar come
        // back.
        fm().beginTransaction().addToBackStack(null).replace(R.id.container, new BackHandlerFragment()).commit();
        activity.setBottomNavVisible(false);
        idle();
        // The first press ends on NotificationsFragment and the second on DashboardFragment with
        // the bar visible again.
        activity.onBackPressed();
        idle();
        assertTrue(shown() instanceof NotificationsFragment);
        activity.onBackPressed();
        idle();
        assertTrue(shown() instanceof DashboardFragment);
        assertEquals(View.VISIBLE, activity.bottomNav.getVisibility());

        // At the dashboard a press only warns, through a snackbar.
        activity.onBackPressed();
        idle();
        TextView message = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertTrue(message.getText().toString().contains(activity.getString(R.string.click_back_again_to_exit)));
        // Waits out two seconds, so the next press counts as a first press again and only warns;
        // the press right after it finishes the activity.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeButtonOpensTheDrawer() throws Exception {
        start(null);
        // True means the home item was handled; the drawer then opens with an animation.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        await(() -> {
            // Each pass draws the decor view and advances the clock 50 ms, so the drawer animation
            // can step until the drawer reports open.
            activity.getWindow().getDecorView().draw(new android.graphics.Canvas());
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            return MainActivity.drawerLayout.isDrawerOpen(GravityCompat.START);
        });
    }

    @Test
    public void deepLinksOpenRewardsTabsAndTheFeed() {
        // The news feed flag must be on for the news_feed action to have a tab to select.
        prefs.edit().putBoolean("is_news_feed_enabled", true).commit();
        start(null);
        String[] actions = {"open_browse_all", "open_my_activity"}; // by the rewards tab they open
        // Runs tab 1 and then 0, so each intent changes the shown tab from the previous one.
        for (int tab = 1; tab >= 0; tab--) {
            // newIntent delivers to the running activity without recreating it.
            controller.newIntent(new Intent().putExtra("action", actions[tab]));
            idle();
            assertEquals(tab, rewardsTab());
        }
        controller.newIntent(new Intent().putExtra("action", "news_feed"));
        idle();
        // Bottom id 7 is the feed tab.
        assertEquals(7, activity.bottomNav.getSelectedItemId());
        assertTrue(shown() instanceof FeedsListFragment);
    }

    @Test
    public void callbacksOpenTheirScreens() {
        start(null);
        // Checked in order against screens, one name per call: both team calls show
        // TeamAppreciateFragment, onAppreciateFilter leaves AppreciateFragment, and
        // onAppreciateFilterApplied shows AppreciateFilterFragment.
        Runnable[] calls = {activity::onDefaultTeamAppreciate, () -> activity.onTeamOpened(1, "Team", 2, "Org"),
                () -> activity.onAppreciateOpened(1, "s", 2, 3),
                () -> activity.onAppreciateFilter(null, null, 1, null, "week", 0, "", "", ""),
                () -> activity.onAppreciateFilterApplied(null, null, "s", 1, "4", null, "", 0, "week", "", ""),
                () -> activity.onPerformanceClicked(5), () -> activity.onLeaderboardOpened(1, "All", 5, true),
                activity::onHodViewOpened, () -> activity.onRewardsSelected("Food", "", "", "food")};
        String[] screens = ("TeamAppreciate TeamAppreciate Appreciate Appreciate AppreciateFilter Performance"
                + " Leaderboard HodView PointsHistory").split(" ");
        for (int i = 0; i < calls.length; i++) {
            calls[i].run();
            idle();
            assertEquals(screens[i] + "Fragment", screen());
        }
        // The last call, onRewardsSelected, opened PointsHistoryFragment carrying the slug and
        // switched on point-category mode.
        assertEquals("food", shown().requireArguments().getString("point_category_slug"));
        assertTrue(activity.pointCategoryMode);
        // The info dialog is added under the tag "info", not into the container.
        activity.onInfoRequested();
        idle();
        assertTrue(fm().findFragmentByTag("info") instanceof InfoDialogFragment);
        activity.setBottomNavVisible(false);
        // Hiding the bottom bar hides the divider too.
        assertEquals(View.GONE, activity.bottomDivider.getVisibility());
        activity.onNavigationSelected(2, 0);
        // The reset returns the row 2 highlight just set back to white.
        activity.onDrawerItemsReset();
        assertEquals(Color.WHITE, rowColour(2));
    }

    @Test
    public void filtersToggleAndTheLeaderboardFilterKeepsBack() {
        start(null);
        // The first call opens the department filter and saves current_screen 20; the same call
        // again closes it back to the dashboard.
        activity.onDepartmentFilter(1, 2, "Org");
        idle();
        assertEquals(20, prefs.getInt("current_screen", 0));
        assertTrue(shown() instanceof DepartmentFilterFragment);
        activity.onDepartmentFilter(1, 2, "Org");
        idle();
        assertTrue(shown() instanceof DashboardFragment);
        // Position 4 is the leaderboard; its filter saves current_screen 16.
        activity.onNavigationSelected(4, 0);
        activity.onLeaderboardFilter(1, 2);
        idle();
        assertEquals(16, prefs.getInt("current_screen", 0));
        // Back on the leaderboard filter keeps the filter shown instead of leaving it.
        activity.onBackPressed();
        idle();
        assertTrue(shown() instanceof LeaderboardFilterFragment);
        // Calling the filter again closes it, and no fragment tagged FILTER remains.
        activity.onLeaderboardFilter(1, 2);
        idle();
        assertTrue(shown() instanceof LeaderboardFragment);
        assertNull(fm().findFragmentByTag("FILTER"));
    }

    PopupWindow startTour() {
        // Rewards-only mode shows the tour popup at start unless on_boarding_pop_up is already
        // stored.
        prefs.edit().putBoolean("is_rewards_only", true).commit();
        start(null);
        PopupWindow tour = shadowOf(app).getLatestPopupWindow();
        // While the tour shows, the drawer swallows touches and the transparent overlay is
        // visible.
        assertTrue(tour.isShowing() && MainActivity.drawerLayout.notClickable);
        assertEquals(View.VISIBLE, activity.transparentView.getVisibility());
        return tour;
    }

    void assertTourClosed(PopupWindow tour) {
        // Closing undoes both: the popup is gone, the drawer takes touches and the overlay is
        // gone.
        assertFalse(tour.isShowing() || MainActivity.drawerLayout.notClickable);
        assertEquals(View.GONE, activity.transparentView.getVisibility());
    }

    @Test
    public void rewardsOnlyStartsOnRewardsAndToursTheTabsOnce() {
        // Point categories on, yet rewards-only still drops tab R and 8, leaving " D 6 11".
        prefs.edit().putBoolean("has_point_categories", true).commit();
        PopupWindow tour = startTour();
        assertEquals(0, rewardsTab());
        assertEquals(" D 6 11", tabs());
        Menu menu = activity.bottomNav.getMenu();
        // In this mode the dashboard tab is titled rewards, tab 11 redemption history, and drawer
        // row 9 is hidden.
        assertEquals(activity.getString(R.string.rewards), menu.findItem(R.id.navigation_dashboard).getTitle());
        assertEquals(activity.getString(R.string.redemption_history), menu.findItem(11).getTitle());
        assertEquals(View.GONE, activity.drawerFragment.itemViews[9].getVisibility());
        TextView text = tour.getContentView().findViewById(R.id.tv_pop_up);
        TextView next = tour.getContentView().findViewById(R.id.tv_next);
        // Three tour pages; the button reads next on the first two and done on the last, and each
        // click moves to the next page.
        int[] texts = {R.string.rewards_pop_up_message, R.string.appreciate_pop_up_message, R.string.history_pop_up_message};
        for (int i = 0; i < texts.length; i++) {
            assertEquals(activity.getString(texts[i]), text.getText().toString());
            assertEquals(activity.getString(i < 2 ? R.string.next : R.string.done), next.getText().toString());
            next.performClick();
        }
        assertTourClosed(tour);
        start(null); // shown once
        // The latest popup is still the old one, so the second start showed none.
        assertEquals(tour, shadowOf(app).getLatestPopupWindow());
        prefs.edit().remove("on_boarding_pop_up").commit();
        tour = startTour();
        // Skip closes the tour from its first page.
        tour.getContentView().findViewById(R.id.tv_skip).performClick();
        assertTourClosed(tour);
    }

    @Test
    public void forceUpdatePromptOnlyAboveVersion2019() throws Exception {
        // The activated remote-config file is written before start; its values are lenient JSON,
        // with unquoted keys and a single-quoted URL.
        File config = new File(app.getFilesDir(), RemoteConfigStore.ACTIVATED_FILE);
        String values = "{force_update_required: true, force_update_current_version: %s, force_update_store_url: 'market://x'}";
        // A current version of 2019 gives no prompt at start.
        Files.writeString(config.toPath(), String.format(values, 2019));
        start(null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Files.writeString(config.toPath(), String.format(values, 2020));
        // The file now holds 2020 and is read again on resume, which shows a non-cancelable prompt
        // whose positive button opens the store URL.
        controller.pause().resume();
        android.app.AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.title_new_app_version), shadowOf(prompt).getTitle());
        assertFalse(shadowOf(prompt).isCancelable());
        prompt.getButton(BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://x", started().getDataString());
    }

    @Test
    public void tabRefreshFollowsNewsFeedAndAppreciation() {
        // Mode 0 with allocation enabled drops tab 6 and titles the appreciation item allocate
        // points.
        prefs.edit().putBoolean("has_point_categories", true).putInt("enable_receipts_upload", 1)
                .putInt("appreciation_mode", 0).putBoolean("is_allocate_points_enabled", true).commit();
        start(null);
        assertEquals(" D R 8 11", tabs());
        assertEquals(activity.getString(R.string.allocate_points_small), activity.appreciationMenuItem.getTitle());
        // News feed off, on, off: on swaps tab 11 for tab 7 and shows drawer row 9.
        String[] expected = {" D R 8 11", " D R 7 8", " D R 8 11"};
        for (int i = 0; i < 3; i++) {
            prefs.edit().putBoolean("is_news_feed_enabled", i == 1).commit();
            activity.onMenuRefresh();
            assertEquals(expected[i], tabs());
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, activity.drawerFragment.itemViews[9].getVisibility());
        }
        // Mode 2 without allocation brings tab 6 back and titles the item appreciation once
        // onSyncRequested and onMenuTitleRefresh have run.
        prefs.edit().putInt("appreciation_mode", 2).putBoolean("is_allocate_points_enabled", false).commit();
        activity.onSyncRequested();
        activity.onMenuTitleRefresh();
        assertEquals(" D R 6 8 11", tabs());
        assertEquals(activity.getString(R.string.appreciation_small), activity.appreciationMenuItem.getTitle());
    }

    @Test
    public void changePasswordForcedStaysElseOpensItsScreen() {
        start(null);
        // Forced first, then not forced, on the same activity: forced hides the negative button
        // and keeps this activity running; not forced finishes it.
        for (boolean forced : new boolean[]{true, false}) {
            activity.showChangePasswordDialog("T", "M", forced);
            AlertDialog prompt = latestDialog();
            assertEquals(forced ? View.GONE : View.VISIBLE, prompt.getButton(BUTTON_NEGATIVE).getVisibility());
            prompt.getButton(BUTTON_POSITIVE).performClick();
            idle();
            // forced: ChangePasswordDialog's prompt over this screen
            assertEquals(forced, latestDialog() != prompt && !shadowOf(latestDialog()).isCancelable());
            assertEquals(!forced, activity.isFinishing());
        }
        // The first started intent is ChangePassword's.
        assertEquals(ChangePassword.class.getName(), started().getComponent().getClassName());
    }

    JsonObject post(int id) {
        // Post ids start at 1 while the backend list starts at 0, so post 2 sits at index 1.
        return backend.posts.get(id - 1).getAsJsonObject();
    }

    JsonArray notes(int post) {
        return post(post).getAsJsonArray("notes");
    }

    /** Taps the list's row, waits for its post's dialog and fills its field. */
    android.app.AlertDialog openPost(int row, int field, String text) throws Exception {
        // Clicks with row as both position and id on the list inside the shown fragment.
        ListView list = shown().requireView().findViewById(R.id.feeds_list);
        list.performItemClick(null, row, row);
        idle();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog can appear with an empty title, so the field is filled only once title text
        // is present.
        await(() -> !shadowOf(dialog).getTitle().toString().isBlank());
        ((EditText) dialog.findViewById(field)).setText(text);
        return dialog;
    }

    @Test
    public void feedTabPostsTakeNotesPinsAndSwitchType() throws Exception {
        prefs.edit().putBoolean("is_news_feed_enabled", true).commit();
        start(null);
        // Clicks the bottom view with id 7, the feed tab, as a user would.
        activity.bottomNav.findViewById(7).performClick();
        idle();
        FeedsListPresenter feed = ((FeedsListFragment) shown()).presenter;
        // The backend returns two posts; row 1 is post 2, whose notes are checked.
        await(() -> feed.posts.getValue() != null && feed.posts.getValue().size() == 2);
        openPost(1, R.id.feed_note, "Count me in").getButton(BUTTON_POSITIVE).performClick();
        await(() -> notes(2).size() == 1);
        assertEquals("Count me in", notes(2).get(0).getAsString());
        // a pin reopens the list, where the row shows pinned; its dialog then offers Unpin
        openPost(1, R.id.feed_pin_days, "5").getButton(BUTTON_NEUTRAL).performClick();
        // Pin days "5" are stored as prior_till 5, and the list fragment is replaced, leaving the
        // old presenter behind.
        await(() -> !post(2).get("prior_till").isJsonNull() && shown() != feed.fragment);
        assertEquals(5, post(2).get("prior_till").getAsInt());
        FeedsListPresenter reopened = ((FeedsListFragment) shown()).presenter;
        await(() -> reopened.posts.getValue() != null);
        // An empty note; the neutral button now reads unpin and clears prior_till to JSON null.
        android.app.AlertDialog unpin = openPost(1, R.id.feed_note, "");
        assertEquals(activity.getString(R.string.feed_unpin), unpin.getButton(BUTTON_NEUTRAL).getText().toString());
        unpin.getButton(BUTTON_NEUTRAL).performClick();
        await(() -> post(2).get("prior_till").isJsonNull() && shown() != reopened.fragment);

        FeedsListPresenter last = ((FeedsListFragment) shown()).presenter;
        await(() -> last.posts.getValue() != null);
        ((RadioButton) shown().requireView().findViewById(R.id.feeds_type_polls)).setChecked(true);
        await(() -> last.posts.getValue().get(0).get("id").getAsInt() == 3);
    }

    @Test
    public void pinOfAMissingPostAlerts() throws Exception {
        start(null);
        // Asks to pin with values the backend has no post for; the HTTP 404 surfaces in an alert
        // message.
        activity.onPinFeedPost(5, 99);
        await(() -> alertMessage().contains("404"));
    }
}
