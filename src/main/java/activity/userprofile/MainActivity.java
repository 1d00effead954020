/*
 * Runs the app's main screen. It hosts a bottom navigation bar and a side drawer, and their
 * selections, together with callbacks from the hosted fragments, swap screens into the
 * R.id.container view, mostly through replace transactions pushed on the back stack. It also
 * gathers step counts from one of two sources and posts them to the server, whose replies arrive
 * in onSuccess and onFailure. One source is a Google Fit path: sign-in, the activity-recognition
 * permission, a recording subscription, then a history read. The other is a Samsung Health data
 * store connection. State is shared through UserPreferences and the AppController singleton flags.
 * The bottom menu gets extra items at runtime under fixed ids 6, 7, 8 and 11, and in rewards-only
 * mode a first-run tour popup walks across the visible tabs.
 */
package activity.userprofile;

import android.Manifest;
import android.accounts.Account;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.rewardz.pru_benefits_flex.R;

import feeds.home.FeedsListFragment;

import fragment.NavigationDrawerFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ProfileSyncTask;
import unnamed.LeaderboardFilterFragment;
import unnamed.LeaderboardFragment;
import unnamed.ConnectAppsFragment;
import unnamed.FitRecordingClient;
import unnamed.TaskUtils;
import unnamed.AggregateDataTypeMap;
import unnamed.DepartmentFilterFragment;
import unnamed.FeedItemListener;
import unnamed.FitTaskClient;
import unnamed.Preconditions;
import unnamed.ResultTaskAdapter;
import unnamed.HealthResultRequest;
import unnamed.InfoDialogFragment;
import unnamed.PerformanceFragment;
import unnamed.EmptyStateListener;
import unnamed.FitPendingResult;
import unnamed.TaskCompletionAdapter;
import unnamed.FeedNavigationListener;
import unnamed.RemoteConfigStore;
import unnamed.OrganizationList;
import unnamed.FeedDetailFragment;
import unnamed.ReferralFragment;
import unnamed.DataSourceListener;
import unnamed.StrengthList;
import unnamed.AlternateReferralFragment;
import unnamed.DashboardCallbacks;
import unnamed.NavigationCallback;
import unnamed.NominationsFragment;
import unnamed.FeedsListPresenter;
import unnamed.ReceiptsFragment;
import unnamed.ProfileCallback;
import unnamed.DrawerToggle;
import unnamed.SignInClient;
import unnamed.HealthConnectionResult;
import unnamed.SuccessCallback;
import unnamed.StepsPayload;
import unnamed.BenefitRewardsFragment;
import unnamed.NavigationDrawerSetup;
import unnamed.SettingsFragment;
import unnamed.ProfileUpdateListener;
import unnamed.ChangePasswordDialog;
import unnamed.ClientOption;
import unnamed.FitnessClientFactory;
import unnamed.GoogleSignInUtils;
import unnamed.FailureCallback;
import unnamed.FitTask;
import unnamed.HealthDataObserver;
import unnamed.SuccessListener;
import unnamed.ViewUtils;
import unnamed.ApiRequests;
import unnamed.FeedsSuccessConsumer;
import unnamed.AppreciateFragment;
import unnamed.FeedRepository;
import unnamed.FeedsErrorConsumer;
import unnamed.AppDependencies;
import unnamed.PointsHistoryFragment;
import unnamed.FitResult;
import unnamed.DashboardFragment;
import unnamed.NotificationFragment;
import unnamed.FitDataSource;
import unnamed.TaskCompletionHolder;
import unnamed.FacilityFragment;
import unnamed.UserPreferences;
import unnamed.SessionUtils;
import unnamed.PermissionHelper;
import unnamed.TaskExecutors;
import unnamed.OnboardingRunnable;
import unnamed.FlexiBenefitFragment;
import unnamed.TeamAppreciateFragment;
import unnamed.FitField;
import unnamed.DataReadRequest;
import unnamed.StrengthItem;
import unnamed.ExitHandler;
import unnamed.RemoteConfigManager;
import unnamed.HealthServiceState;
import unnamed.OkClickListener;
import unnamed.AppreciateFilterFragment;
import unnamed.NotificationsFragment;
import unnamed.HealthDataStore;
import unnamed.BackHandlerFragment;
import unnamed.HealthPermissionManager;
import unnamed.SubFragment;
import unnamed.FitRequestTask;
import unnamed.DataReadRequestBuilder;
import unnamed.HealthResultHolder;
import unnamed.ProfileCache;
import unnamed.PositionFragment;
import unnamed.HodViewFragment;
import unnamed.QuickLinkFragment;
import unnamed.SignInIntents;
import unnamed.DataSourceBuilder;
import unnamed.DataReadResponse;
import unnamed.HealthDataWatcher;
import unnamed.RewardsFragment;
import unnamed.CalendarFragment;
import unnamed.DeptAppreciateFragment;
import unnamed.StepCountSync;
import unnamed.HealthDataBinder;
import unnamed.FitSubscribeRequest;
import unnamed.AppDataRoot;

import utils.AppController;
import utils.BaseActivity;
import utils.ClickableDrawerLayout;
import utils.ClickableRelativeLayout;

public class MainActivity extends BaseActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks,
        DashboardCallbacks, RestCallback, EmptyStateListener, ProfileUpdateListener, FeedItemListener,
        BottomNavigationView.OnNavigationItemSelectedListener, FeedNavigationListener,
        PermissionHelper.PermissionResultListener, NavigationCallback, DataSourceListener, ProfileCallback {
    /**
     * Assigned in onCreate to the most recently created instance, so code holding no reference can
     * still reach the activity through the class.
     */
    public static MainActivity instance;
    /**
     * Rebuilt on each successful history read in readStepHistory. Each entry holds a formatted
     * timestamp and an integer step value, and the whole list is sent as StepsPayload.steps.
     */
    public ArrayList<StepsPayload.StepEntry> stepEntries;
    public PermissionHelper permissionHelper;
    /**
     * Formats each history data point's time as date, time and a numeric zone offset such as
     * +0530. It is only used from listeners that run on the main thread executor.
     */
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ", Locale.ENGLISH);
    /**
     * Set to true as soon as a history read returns a non-null response, before its buckets are
     * walked.
     */
    public boolean stepsLoaded = false;
    /**
     * Set from openHistoryFragment's first argument. onBackPressed consults it only when a
     * DeptAppreciateFragment is the visible container fragment.
     */
    public boolean pointCategoryMode = false;
    /**
     * Created by connectHealthDataStore and null until then. onDestroy and disconnectHealthStore
     * check for null before disconnecting.
     */
    public HealthDataStore healthDataStore;
    public HealthConnectionResult healthConnectionResult;
    /**
     * Built in healthCallback.onConnected. permissionResultListener and disconnectHealthStore use
     * its store and observer, so it must exist before either runs.
     */
    public StepCountSync stepCountReporter;
    public NavigationDrawerFragment drawerFragment;
    /**
     * Static so that static helpers such as dismissTutorial, and the tour listeners, can reach the
     * drawer without an instance. Each onCreate reassigns it.
     */
    public static ClickableDrawerLayout drawerLayout;
    public BottomNavigationView bottomNav;
    public View bottomDivider;
    public View transparentView;
    public String userId;
    public MenuItem appreciationMenuItem;
    public MenuItem newsFeedMenuItem;
    /**
     * The first back press at the root sets this and schedules ExitHandler 2000 ms later. A second
     * press while it is still set falls through to the default back handling.
     */
    public boolean backPressedOnce = false;
    public UserPreferences preferences;
    /**
     * Day-only format used for the stored last_updated_gfit_steps value and for the Google Fit
     * read window, so both sides read and write the same text form.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    public ClickableRelativeLayout relativeLayout;
    /**
     * Tour page indicators, one per visible tab. The array is sized to the whole menu, so slots
     * beyond the visible count stay null.
     */
    public ImageView[] dotViews;
    /**
     * Filled by connectHealthDataStore with a single read key for step_count, then checked and, if
     * needed, requested in healthCallback.onConnected.
     */
    public Set<HealthPermissionManager.HealthPermissionKey> healthPermissions;
    public SimpleDateFormat shortDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * True between onResume and onPause. onConnectionFailed shows its dialog only while this is
     * set, so a failure reported while the screen is in the background shows nothing.
     */
    public boolean resumed;
    /**
     * Index of the bottom-nav child the tour is highlighting. It counts hidden tabs too, unlike
     * dotIndex, which counts only visible ones. Example: with tab 0 visible, tab 1 hidden and tab
     * 2 visible, the second step has currentTourIndex 2 and dotIndex 1.
     */
    public int currentTourIndex = 0;
    public int dotIndex = 0;
    /**
     * Receives the outcome of the Samsung Health store connection that connectHealthDataStore
     * starts by binding to the service.
     */
    public final HealthDataStore.ConnectionListener healthCallback = new HealthDataStore.ConnectionListener() {
        // Builds a fresh StepCountSync, then checks healthPermissions. An empty result map has no
        // FALSE value, so it counts as fully granted. When every key is granted, it marks Samsung
        // Health connected and enabled, registers the step-count observer and reads the count at
        // once. Otherwise it asks the user, and the answer continues in permissionResultListener.
        public void onConnected() {
            HealthPermissionManager permissionManager = new HealthPermissionManager(MainActivity.this.healthDataStore);
            MainActivity activity = MainActivity.this;
            activity.stepCountReporter = new StepCountSync(activity.healthDataStore);
            try {
                Map<HealthPermissionManager.HealthPermissionKey, Boolean> resultMap =
                        permissionManager.isPermissionAcquired(MainActivity.this.healthPermissions);
                if (!resultMap.containsValue(Boolean.FALSE)) {
                    AppController.getInstance().setSamsungHealthConnected(true);
                    AppController.getInstance().setSamsungHealthEnabled(true);
                    StepCountSync stepCountSync = MainActivity.this.stepCountReporter;
                    HealthDataObserver.addObserver(stepCountSync.store, "com.samsung.health.step_count",
                            stepCountSync.observer);
                    stepCountSync.readStepCount();
                    return;
                }
                // The answer arrives asynchronously. Casting the holder to HealthResultRequest is
                // what gives access to setResultListener, and the listener is a field so the same
                // instance is reused for every request.
                HealthResultHolder<HealthPermissionManager.PermissionResult> resultHolder =
                        permissionManager.requestPermissions(MainActivity.this.healthPermissions, MainActivity.this);
                HealthResultRequest<HealthPermissionManager.PermissionResult> resultRequest =
                        (HealthResultRequest<HealthPermissionManager.PermissionResult>) resultHolder;
                resultRequest.setResultListener(MainActivity.this.permissionResultListener);
            } catch (Exception e) {
                // Any exception while checking or requesting permissions only clears the connected
                // flag. The enabled flag and the observer are not touched here.
                AppController.getInstance().setSamsungHealthConnected(false);
            }
        }

        // Does nothing unless the activity is resumed. The result is kept in
        // healthConnectionResult. Without a resolution, the message stays
        // connection_shealth_not_available. With one, errorCode picks the text: 2 install, 4
        // upgrade, 6 enable, 9 policy agreement, and any other code make_shealth_available.
        // Example: a resolvable result with code 4 shows upgrade_shealth with both Okay and Cancel
        // buttons.
        public void onConnectionFailed(HealthConnectionResult result) {
            MainActivity activity = MainActivity.this;
            if (activity.resumed) {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                activity.healthConnectionResult = result;
                String message = activity.getString(R.string.connection_shealth_not_available);
                if (activity.healthConnectionResult.hasResolution()) {
                    int errorCode = result.errorCode;
                    switch (errorCode) {
                        case 2:
                            message = activity.getString(R.string.install_shealth);
                            break;
                        case 4:
                            message = activity.getString(R.string.upgrade_shealth);
                            break;
                        case 6:
                            message = activity.getString(R.string.enable_shealth);
                            break;
                        case 9:
                            message = activity.getString(R.string.agree_shealth_policy);
                            break;
                        default:
                            message = activity.getString(R.string.make_shealth_available);
                            break;
                    }
                }
                builder.setMessage(message);
                // OkClickListener is given the activity. The Cancel button is added only for
                // resolvable results, so an unresolvable failure offers Okay alone.
                builder.setPositiveButton(activity.getString(R.string.okay), new OkClickListener(activity));
                if (result.hasResolution()) {
                    builder.setNegativeButton(activity.getString(R.string.cancel), null);
                }
                builder.show();
            }
        }
    };
    /**
     * Handles the user's answer to the Samsung Health permission request. Any denied key shows the
     * notice dialog and leaves every flag as it was. If all keys are granted, it starts observing
     * and reading step_count the same way onConnected does. It then marks Samsung Health connected
     * and enabled and clears the Google Fit and other-tracker selections.
     */
    public final HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult> permissionResultListener =
            new HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult>() {
        @Override
        public void onResult(HealthPermissionManager.PermissionResult result) {
            Map<HealthPermissionManager.HealthPermissionKey, Boolean> resultMap =
                    HealthPermissionManager.getResultMap(result.resultData);
            if (resultMap.containsValue(Boolean.FALSE)) {
                MainActivity.showPermissionNotice(MainActivity.this);
            } else {
                StepCountSync stepCountSync = MainActivity.this.stepCountReporter;
                HealthDataObserver.addObserver(stepCountSync.store, "com.samsung.health.step_count",
                        stepCountSync.observer);
                stepCountSync.readStepCount();
                AppController.getInstance().setSamsungHealthConnected(true);
                AppController.getInstance().setSamsungHealthEnabled(true);
                AppController.getInstance().setGoogleFitSelected(false);
                AppController.getInstance().setOtherTrackerSelected(false);
            }
        }
    };

    /**
     * Order matters in this method. Views and the drawer fragment are wired before the bottom menu
     * is built. The dashboard item is selected before the listener is attached. The runtime items
     * are added before updateMenuVisibility and updateMenuTitle run, because both use
     * appreciationMenuItem.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        this.permissionHelper = new PermissionHelper(this);
        this.preferences = new UserPreferences(getApplicationContext());
        this.userId = this.preferences.getUserId();
        // The Google Fit prompt runs only for a logged-in user whose id is neither "0" nor empty
        // and who is not already on Samsung Health. It also needs a visible DashboardFragment
        // already in the container, which on a fresh start has not been added yet at this point.
        if (!this.userId.equals("0") && !this.userId.equals("")
                && !AppController.getInstance().isSamsungHealthConnected()) {
            Fragment dashboardFragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (AppController.getInstance().prefs.getBoolean("is_google_fit_enabled", false)
                    && (dashboardFragment instanceof DashboardFragment) && dashboardFragment.isVisible()) {
                requestGoogleFitPermissions();
            }
        }
        drawerLayout = findViewById(R.id.drawer_layout);
        this.bottomNav = findViewById(R.id.nav_view);
        this.bottomDivider = findViewById(R.id.view);
        this.transparentView = findViewById(R.id.transparent_view);
        // The cast requires the navigation_drawer view to host a NavigationDrawerFragment. The
        // fields set on it below are read later by onCreateOptionsMenu and onDrawerItemsReset.
        this.drawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        this.relativeLayout = findViewById(R.id.rel_lyt);
        NavigationDrawerFragment navigationDrawerFragment = this.drawerFragment;
        DrawerLayout navigationLayout = findViewById(R.id.drawer_layout);
        navigationDrawerFragment.drawerContainerView = navigationDrawerFragment.getActivity().findViewById(R.id.navigation_drawer);
        navigationDrawerFragment.drawerLayout = navigationLayout;
        Drawable shadow = ContextCompat.getDrawable(navigationLayout.getContext(), R.drawable.drawer_shadow);
        navigationLayout.setDrawerShadow(shadow, GravityCompat.START);
        navigationDrawerFragment.drawerToggle = new DrawerToggle(navigationDrawerFragment, navigationDrawerFragment.getActivity(), navigationDrawerFragment.drawerLayout, R.drawable.ic_drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // NavigationDrawerSetup is posted so it runs after the first layout pass. The toggle is
        // also added as a drawer listener so open and close events reach it.
        navigationDrawerFragment.drawerLayout.post(new NavigationDrawerSetup(navigationDrawerFragment));
        DrawerLayout toggleLayout = navigationDrawerFragment.drawerLayout;
        DrawerLayout.DrawerListener drawerToggle = navigationDrawerFragment.drawerToggle;
        toggleLayout.addDrawerListener(drawerToggle);
        DrawerLayout mainDrawerLayout = drawerLayout;
        // A drawer with START gravity must exist in the layout, or startup fails with
        // IllegalArgumentException.
        mainDrawerLayout.closeDrawer(GravityCompat.START);
        // When the activity is launched from a push notification, the push_* extras are copied
        // under notification_* keys into a NotificationFragment. It is added without a container
        // view and without a back stack entry. A new fragment's getTag() is null, so it carries no
        // tag.
        if (getIntent().hasExtra("is_push_received") && getIntent().getBooleanExtra("is_push_received", false)) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                String imageURl = bundle.getString("push_image_url");
                String pushPk = bundle.getString("push_pk");
                String objectType = bundle.getString("push_object_type");
                String objectId = bundle.getString("push_object_id");
                String notificationMessage = bundle.getString("push_message");
                String pushUrl = bundle.getString("push_url");
                Bundle arguments = new Bundle();
                arguments.putString("notification_pk", pushPk);
                arguments.putString("notification_image", imageURl);
                arguments.putString("notification_message", notificationMessage);
                arguments.putString("notification_type", objectType);
                arguments.putString("notification_object_id", objectId);
                arguments.putString("notification_url", pushUrl);
                Fragment notificationFragment = new NotificationFragment();
                notificationFragment.setArguments(arguments);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.add(notificationFragment, notificationFragment.getTag());
                ft.commit();
            }
        }
        // If the is_data flag is missing or false, the user is asked to log in again.
        // showLogoutDialog clears preferences, sets the flag, then opens LoginActivity.
        if (!this.preferences.prefs.getBoolean("is_data", false)) {
            showLogoutDialog();
        }
        // Points the shared profile cache at the stored profile user id, then runs ProfileSyncTask
        // on the data root's executor instead of inside this call.
        AppDependencies dependencies = AppDependencies.getInstance();
        String userid = this.preferences.getProfileUserId();
        AppDataRoot appDataRoot = dependencies.components.dataRoot;
        ProfileCache profileCache = appDataRoot.profileCache;
        profileCache.currentUser = profileCache.userFactory.create(userid);
        ProfileCache syncCache = appDataRoot.profileCache;
        appDataRoot.executor.execute(new ProfileSyncTask(appDataRoot, syncCache));
        Menu menu = this.bottomNav.getMenu();
        // State sets are matched in order. The first entry (the negated checked state) gets gray
        // and the second (checked) gets the theme color. The theme color string must be
        // accepted by Color.parseColor, or this throws IllegalArgumentException.
        int[][] states = {new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}};
        String themePrimaryColor = UserPreferences.getInstance(this).getThemeColor();
        // Example: a theme color of "#FF0000" tints the selected tab's icon and label red and all
        // other tabs gray.
        int[] colors = {Color.GRAY, Color.parseColor(themePrimaryColor)};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        this.bottomNav.setItemIconTintList(colorStateList);
        this.bottomNav.setItemTextColor(colorStateList);
        // Selected before setOnNavigationItemSelectedListener is attached, so no selection
        // callback fires now. The start screen is therefore opened explicitly just below.
        this.bottomNav.setSelectedItemId(R.id.navigation_dashboard);
        if (this.preferences.isRewardsOnly()) {
            // In rewards-only mode, the rewards screen at tab 0 is the root screen instead of the
            // dashboard.
            openRewardsTab(0);
        } else {
            openDashboardFragment();
        }
        MenuItem dashboardItem = this.bottomNav.getMenu().findItem(R.id.navigation_dashboard);
        MenuItem rewardItem = this.bottomNav.getMenu().findItem(R.id.navigation_rewards);
        // The appreciation tab gets runtime id 6 at order 3. onNavigationItemSelected and
        // setTutorialText match on that id. Its visibility and title are set later by
        // updateMenuVisibility and updateMenuTitle.
        this.appreciationMenuItem = menu.add(Menu.NONE, 6, 3, getString(R.string.appreciation_small)).setIcon(R.drawable.ic_appreciation_bottom_nav);
        boolean hasPointsCategories = this.preferences.prefs.getBoolean("has_point_categories", false);
        boolean hasDiscountCategories = this.preferences.prefs.getBoolean("has_discount_categories", false);
        if (this.preferences.isRewardsOnly()) {
            dashboardItem.setTitle(getString(R.string.rewards));
            dashboardItem.setIcon(R.drawable.ic_rewards_menu);
        } else {
            dashboardItem.setTitle(R.string.title_dashboard);
        }
        // The rewards item is hidden in rewards-only mode, where the first item already opens
        // rewards. It is also hidden when neither point nor discount categories exist.
        if (this.preferences.isRewardsOnly() || (!hasPointsCategories && !hasDiscountCategories)) {
            rewardItem.setVisible(false);
        }
        // The receipts tab, id 8 at order 4, exists only when enable_receipts_upload is exactly 1.
        // The default of -1 leaves it out.
        if (this.preferences.prefs.getInt("enable_receipts_upload", -1) == 1) {
            menu.add(Menu.NONE, 8, 4, getString(R.string.tab_upload_receipts)).setIcon(R.drawable.ic_receipts_bottom_nav).setVisible(true);
        }
        this.bottomNav.setOnNavigationItemSelectedListener(this);
        updateMenuVisibility();
        updateMenuTitle();
        // BottomNavigationView accepts at most five items, so history (id 11, order 5) is added
        // only while fewer than five exist, and hidden items count toward that size. When history
        // is added to the bar, the drawer's history entry is hidden. When the bar is full and has
        // no history item, the drawer keeps its entry. Example: dashboard, a hidden rewards item,
        // appreciation and receipts make four, so history is added.
        if (this.preferences.isRewardsOnly()) {
            if (this.bottomNav.getMenu().size() < 5) {
                if (this.bottomNav.getMenu().findItem(11) == null
                        || !this.bottomNav.getMenu().findItem(11).toString().equals(getString(R.string.history_small))) {
                    MenuItem historyItem = this.bottomNav.getMenu().add(Menu.NONE, 11, 5, getString(R.string.history_small))
                            .setIcon(R.drawable.ic_history_bottom_nav);
                    if (this.preferences.isRewardsOnly()) {
                        historyItem.setTitle(getString(R.string.redemption_history));
                    }
                    this.drawerFragment.setHistoryItemVisible(false);
                }
            } else if (this.bottomNav.getMenu().findItem(11) == null) {
                this.drawerFragment.setHistoryItemVisible(true);
            }
            if (!this.preferences.prefs.getBoolean("on_boarding_pop_up", false)) {
                // The tour is posted to the drawer layout's queue so it runs after layout, when
                // the tab positions on screen are known.
                drawerLayout.post(this::startTutorial);
            }
        }
    }

    /**
     * Shows the tour, then commits on_boarding_pop_up synchronously so that neither onCreate nor
     * onMenuRefresh starts it again.
     */
    public void startTutorial() {
        showTutorial(drawerLayout);
        UserPreferences userPreferences = this.preferences;
        userPreferences.editor.putBoolean("on_boarding_pop_up", true);
        userPreferences.editor.commit();
    }

    /**
     * Sets resumed, checks the force_update_required remote flag, then either refreshes the
     * session or warns that there is no network. The flag is read first from the activated cache,
     * where a value matching TRUE_PATTERN or FALSE_PATTERN decides it and notifies the config
     * listeners. Otherwise the defaults cache is used without listeners, and a missing or
     * unmatched value counts as false.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
        RemoteConfigStore configStore = remoteConfigManager.configStore;
        String activatedValue = RemoteConfigStore.getStringFromCache(configStore.activatedCache, "force_update_required");
        boolean forceUpdate;
        evaluation: {
            if (activatedValue != null) {
                if (RemoteConfigStore.TRUE_PATTERN.matcher(activatedValue).matches()) {
                    configStore.callListeners("force_update_required",
                            RemoteConfigStore.getConfigsFromCache(configStore.activatedCache));
                    forceUpdate = true;
                    break evaluation;
                }
                if (RemoteConfigStore.FALSE_PATTERN.matcher(activatedValue).matches()) {
                    configStore.callListeners("force_update_required",
                            RemoteConfigStore.getConfigsFromCache(configStore.activatedCache));
                    forceUpdate = false;
                    break evaluation;
                }
            }
            String defaultValue = RemoteConfigStore.getStringFromCache(configStore.defaultsCache, "force_update_required");
            if (defaultValue != null) {
                if (RemoteConfigStore.TRUE_PATTERN.matcher(defaultValue).matches()) {
                    forceUpdate = true;
                } else {
                    if (!RemoteConfigStore.FALSE_PATTERN.matcher(defaultValue).matches()) {
                        String.format("No value of type '%s' exists for parameter key '%s'.", "Boolean",
                                "force_update_required");
                    }
                    forceUpdate = false;
                }
            } else {
                String.format("No value of type '%s' exists for parameter key '%s'.", "Boolean",
                        "force_update_required");
                forceUpdate = false;
            }
        }
        if (forceUpdate) {
            // Integer.parseInt throws NumberFormatException if force_update_current_version is not
            // a whole number. The dialog shows only when the value parses above 2019: 2020 shows
            // it and 2019 does not. Back and outside taps do not close it, and its only button
            // opens the store URL.
            String currentVersion = remoteConfigManager.getString("force_update_current_version");
            String url = remoteConfigManager.getString("force_update_store_url");
            if (Integer.parseInt(currentVersion) > 2019) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.title_new_app_version);
                builder.setMessage(R.string.message_app_update);
                builder.setPositiveButton(R.string.button_update, (dialog, which) -> AppController.openStoreUrl(url, this));
                AlertDialog dialog = builder.create();
                dialog.setCancelable(false);
                dialog.show();
            }
        }
        if (AppController.isNetworkAvailable()) {
            SessionUtils.refreshSession();
        } else {
            AppController.getInstance().showAlertDialog(this, true, getString(R.string.error), getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the sign-in started in requestGoogleFitPermissions. Only RESULT_OK goes on, so
        // a cancelled sign-in ends the flow here.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                requestActivityRecognition();
            }
        } else if (requestCode == 2) {
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (currentFragment != null && currentFragment.isVisible()) {
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 5) {
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (currentFragment != null && currentFragment.isVisible()) {
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        int entryCount = getSupportFragmentManager().getBackStackEntryCount();
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (currentFragment == null || !currentFragment.isVisible() || !(currentFragment instanceof LeaderboardFilterFragment)) {
            if (currentFragment != null && currentFragment.isVisible() && (currentFragment instanceof DeptAppreciateFragment) && this.pointCategoryMode) {
                ((DeptAppreciateFragment) currentFragment).callbacks.onNavigationSelected(0, 1);
            } else if (currentFragment != null && currentFragment.isVisible() && (currentFragment instanceof BackHandlerFragment)) {
                ((BackHandlerFragment) currentFragment).handleBack();
            } else if (currentFragment != null && currentFragment.isVisible() && (currentFragment instanceof TeamAppreciateFragment)) {
                ((TeamAppreciateFragment) currentFragment).callbacks.onNavigationSelected(1, 0);
            } else if (currentFragment != null && currentFragment.isVisible() && (currentFragment instanceof PerformanceFragment)) {
                ((PerformanceFragment) currentFragment).handleBack();
            } else if (currentFragment != null && currentFragment.isVisible() && (currentFragment instanceof DepartmentFilterFragment)) {
                ((DepartmentFilterFragment) currentFragment).handleBack();
            } else if (currentFragment != null && currentFragment.isVisible() && (currentFragment instanceof AppreciateFilterFragment)) {
                // The same container fragment is looked up again, this time under its filter type.
                // An expanded filter panel collapses first, so one press closes the panel and the
                // next leaves the screen. Either way, the bottom bar is shown again.
                AppreciateFilterFragment fragment = (AppreciateFilterFragment) getSupportFragmentManager().findFragmentById(R.id.container);
                if (currentFragment.isAdded() && fragment != null) {
                    if (fragment.isFilterExpanded) {
                        fragment.collapseFilter();
                    } else {
                        fragment.handleBack();
                    }
                }
                this.bottomNav.setVisibility(View.VISIBLE);
            } else if (entryCount > 0) {
                // A null name with POP_BACK_STACK_INCLUSIVE pops the whole back stack at once, so
                // back from any pushed screen returns to the root. Selecting the dashboard item
                // then fires the selection listener, which reopens the dashboard, or the rewards
                // tab in rewards-only mode.
                getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                this.bottomNav.setVisibility(View.VISIBLE);
                this.bottomDivider.setVisibility(View.VISIBLE);
                this.bottomNav.setSelectedItemId(R.id.navigation_dashboard);
            } else if (!this.backPressedOnce) {
                // The first press at the root only shows a message and arms backPressedOnce.
                // ExitHandler is scheduled 2000 ms later on this thread's looper.
                this.backPressedOnce = true;
                String string = getString(R.string.click_back_again_to_exit);
                AppController.getInstance().showMessage(this, android.R.color.holo_blue_light, getString(R.string.message), string);
                new Handler().postDelayed(new ExitHandler(this), 2000L);
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Replaces the container without a back stack entry, so the dashboard acts as the root screen.
     * is_cerra_reward_mode false tells it apart from the pushed variant that navigation position
     * 14 opens.
     */
    public final void openDashboardFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = new DashboardFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_cerra_reward_mode", false);
        fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.container, fragment, null);
        fragmentTransaction.commit();
    }

    /**
     * tab_position picks the starting tab; onNewIntent passes 1 or 0. In rewards-only mode the
     * rewards screen is the root, so it is not put on the back stack. Otherwise, back returns to
     * the previous screen.
     */
    public final void openRewardsTab(int i) {
        Fragment fragment = new RewardsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tab_position", i);
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (!this.preferences.isRewardsOnly()) {
            fragmentTransaction.addToBackStack("rewards_tag");
        }
        fragmentTransaction.replace(R.id.container, fragment, null);
        fragmentTransaction.commit();
    }

    /**
     * pk is passed unchanged as the fragment's pk argument. onPerformanceClicked and
     * onPerformanceRequested both end up here.
     */
    public final void openPerformanceFragment(int pk) {
        Fragment fragment = new PerformanceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pk", pk);
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack("performance_tag");
        fragmentTransaction.replace(R.id.container, fragment, null);
        fragmentTransaction.commit();
    }

    /**
     * organization_pk is always -1 here. The arguments are attached after replace but still before
     * commit, while the fragment is not yet added, so they are in place when the transaction runs.
     */
    public final void openAppreciateFragment(int tabPosition, String slug, int strengthPosition, int orgPosition) {
        Fragment fragment = new AppreciateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("filter_slug", slug);
        bundle.putInt("tab_position", tabPosition);
        bundle.putInt("strength_position", strengthPosition);
        bundle.putInt("org_position", orgPosition);
        bundle.putInt("organization_pk", -1);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack("appreciate_tag");
        fragmentTransaction.replace(R.id.container, fragment, null);
        fragment.setArguments(bundle);
        fragmentTransaction.commit();
    }

    /**
     * Opens the feed with an empty argument bundle under back stack name feeds_fragment. It is
     * reached from bottom item 7, from onNewIntent, and from a success with ordinal 113.
     */
    public final void openFeedsList() {
        Bundle bundle = new Bundle();
        Fragment feedsListFragment = new FeedsListFragment();
        feedsListFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack("feeds_fragment");
        fragmentTransaction.replace(R.id.container, feedsListFragment, null);
        fragmentTransaction.commit();
    }

    /**
     * Added with no container and no back stack entry, like the push NotificationFragment, so it
     * does not replace the feed underneath. The four values go in as feed_index, feed_id,
     * is_priority and is_poll.
     */
    public void openFeedDetail(int feedIndex, int postId, boolean isPriority, boolean isPoll) {
        Fragment feedDetailFragment = new FeedDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("feed_index", feedIndex);
        arguments.putInt("feed_id", postId);
        arguments.putBoolean("is_priority", isPriority);
        arguments.putBoolean("is_poll", isPoll);
        feedDetailFragment.setArguments(arguments);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(feedDetailFragment, feedDetailFragment.getTag());
        ft.commit();
    }

    /**
     * Records in pointCategoryMode where history was opened from, before pushing the screen. The
     * bottom bar and the drawer pass an empty name and slug. onRewardsSelected passes a specific
     * category.
     */
    public final void openHistoryFragment(boolean isFromRewardsFragment, String pointCategory, String categorySlug) {
        this.pointCategoryMode = isFromRewardsFragment;
        Fragment fragment = new PointsHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("point_category_slug", categorySlug);
        bundle.putString("point_category_name", pointCategory);
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack("history_tag");
        fragmentTransaction.replace(R.id.container, fragment, null);
        fragmentTransaction.commit();
    }

    /**
     * Shares the appreciate_tag back stack name with the other appreciation screens.
     * onDefaultTeamAppreciate passes -1 for both pks and an empty team name.
     */
    public final void openTeamAppreciate(int departmentPk, String teamName, int organizationPk, String organizationName) {
        Fragment fragment = new TeamAppreciateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("department_pk", departmentPk);
        bundle.putString("team_name", teamName);
        bundle.putInt("organization_pk", organizationPk);
        bundle.putString("org_name", organizationName);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack("appreciate_tag");
        fragmentTransaction.replace(R.id.container, fragment, null);
        fragment.setArguments(bundle);
        fragmentTransaction.commit();
    }

    /**
     * Pushed under receipts_tag. It is reached from bottom item 8 and from navigation position 12.
     */
    public final void openReceiptsFragment() {
        ReceiptsFragment receiptsFragment = new ReceiptsFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack("receipts_tag");
        fragmentTransaction.replace(R.id.container, receiptsFragment, null);
        fragmentTransaction.commit();
    }

    /**
     * The package name picks the variant: one specific package gets AlternateReferralFragment and
     * every other build gets ReferralFragment.
     */
    public final void openReferralFragment() {
        Fragment referralFragment;
        if (!getPackageName().equals("com.example.appfour")) {
            referralFragment = new ReferralFragment();
        } else {
            referralFragment = new AlternateReferralFragment();
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack("referral_tag");
        fragmentTransaction.replace(R.id.container, referralFragment, null);
        fragmentTransaction.commit();
    }

    @Override
    public void onNavigationSelected(int position, int pk) {
        if (!AppController.isNetworkAvailable()) {
            AppController appController = AppController.getInstance();
            String string = getString(R.string.error);
            appController.showAlertDialog(this, true, string, getString(R.string.no_internet_connection));
            return;
        }
        // The drawer highlights the calendar entry for position -1
        this.drawerFragment.selectItem(position == -1 ? 3 : position);
        switch (position) {
            case -1: {
                Fragment fragment = new CalendarFragment();
                Bundle args = new Bundle();
                args.putInt("ID", pk);
                fragment.setArguments(args);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.addToBackStack("calendar_tag");
                ft.replace(R.id.container, fragment, "calendar_month");
                ft.commit();
                break;
            }
            // Position 0 is the home screen: the rewards tab at pk in rewards-only mode, or the
            // root dashboard otherwise.
            case 0:
                if (this.preferences.isRewardsOnly()) {
                    openRewardsTab(pk);
                    break;
                }
                openDashboardFragment();
                break;
            case 1:
                openAppreciateFragment(0, "", -1, -1);
                break;
            // Pushed under the same calendar_tag back stack name that position -1 uses.
            case 3: {
                Fragment fragment2 = new PositionFragment();
                Bundle extra = new Bundle();
                extra.putInt("position", pk);
                fragment2.setArguments(extra);
                FragmentManager fragmentManager2 = getSupportFragmentManager();
                FragmentTransaction ft2 = fragmentManager2.beginTransaction();
                ft2.addToBackStack("calendar_tag");
                ft2.replace(R.id.container, fragment2, null);
                ft2.commit();
                break;
            }
            case 4: {
                // Opens the leaderboard with tab position -1, filter "All", pk 0 and not from the
                // dashboard. It is pushed on the back stack, unlike onLeaderboardOpened, which
                // replaces the container without one.
                LeaderboardFragment leaderboardFragment = LeaderboardFragment.newInstance(-1, "All", 0, false);
                FragmentManager fragmentManager3 = getSupportFragmentManager();
                FragmentTransaction ft3 = fragmentManager3.beginTransaction();
                ft3.addToBackStack("leaderboard_tag");
                ft3.replace(R.id.container, leaderboardFragment, null);
                ft3.commit();
                break;
            }
            case 5: {
                NotificationsFragment notificationsFragment = new NotificationsFragment();
                FragmentManager fragmentManager4 = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager4.beginTransaction();
                transaction.addToBackStack("notification_tag");
                transaction.replace(R.id.container, notificationsFragment, null);
                transaction.commit();
                break;
            }
            case 6: {
                FacilityFragment facilityFragment = new FacilityFragment();
                FragmentManager fragmentManager5 = getSupportFragmentManager();
                FragmentTransaction transaction2 = fragmentManager5.beginTransaction();
                transaction2.addToBackStack("facility_tag");
                transaction2.replace(R.id.container, facilityFragment, null);
                transaction2.commit();
                break;
            }
            case 7:
                openReferralFragment();
                break;
            case 8:
                openRewardsTab(pk);
                break;
            case 9:
                openHistoryFragment(false, "", "");
                break;
            case 10:
                // The connect apps screen opens 200 ms later on this thread's looper, through the
                // static helper with pk as its tab.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.openConnectAppsFragment(MainActivity.this, pk);
                    }
                }, 200L);
                break;
            case 11: {
                SettingsFragment settingsFragment = new SettingsFragment();
                FragmentManager fragmentManager6 = getSupportFragmentManager();
                FragmentTransaction transaction3 = fragmentManager6.beginTransaction();
                transaction3.addToBackStack("setting_tag");
                transaction3.replace(R.id.container, settingsFragment, null);
                transaction3.commit();
                break;
            }
            case 12:
                openReceiptsFragment();
                break;
            case 13: {
                Intent appIntent = getPackageManager().getLaunchIntentForPackage("com.facebook.work");
                // If the package has no launch intent, its store listing opens instead.
                if (appIntent == null) {
                    appIntent = new Intent(Intent.ACTION_VIEW);
                    appIntent.setData(Uri.parse("market://details?id=com.facebook.work"));
                }
                // NEW_TASK starts the other app or its store listing in its own task rather than
                // on top of this one.
                appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(appIntent);
                break;
            }
            // The same DashboardFragment class with is_cerra_reward_mode true. It is pushed on the
            // back stack, unlike the root dashboard.
            case 14: {
                FragmentManager fragmentManager7 = getSupportFragmentManager();
                FragmentTransaction transaction4 = fragmentManager7.beginTransaction();
                Fragment fragment3 = new DashboardFragment();
                Bundle b = new Bundle();
                b.putBoolean("is_cerra_reward_mode", true);
                fragment3.setArguments(b);
                transaction4.addToBackStack("dashboard_tag");
                transaction4.replace(R.id.container, fragment3, null);
                transaction4.commit();
                break;
            }
            case 15: {
                FlexiBenefitFragment flexiBenefitFragment = new FlexiBenefitFragment();
                FragmentManager fragmentManager8 = getSupportFragmentManager();
                FragmentTransaction transaction5 = fragmentManager8.beginTransaction();
                transaction5.addToBackStack("flexi_benefit");
                // The transaction tag equals the back stack name here and in the next two cases,
                // so each screen can be found with findFragmentByTag under that name.
                transaction5.replace(R.id.container, flexiBenefitFragment, "flexi_benefit");
                transaction5.commit();
                break;
            }
            case 16: {
                BenefitRewardsFragment benefitRewardsFragment = new BenefitRewardsFragment();
                FragmentManager fragmentManager9 = getSupportFragmentManager();
                FragmentTransaction transaction6 = fragmentManager9.beginTransaction();
                transaction6.addToBackStack("pru_rewards");
                transaction6.replace(R.id.container, benefitRewardsFragment, "pru_rewards");
                transaction6.commit();
                break;
            }
            case 17: {
                QuickLinkFragment quickLinkFragment = new QuickLinkFragment();
                FragmentManager fragmentManager10 = getSupportFragmentManager();
                FragmentTransaction transaction7 = fragmentManager10.beginTransaction();
                transaction7.addToBackStack("quick_link_integration");
                transaction7.replace(R.id.container, quickLinkFragment, "quick_link_integration");
                transaction7.commit();
                break;
            }
            case 18: {
                Fragment subFragment = new SubFragment();
                FragmentManager fragmentManager11 = getSupportFragmentManager();
                FragmentTransaction transaction8 = fragmentManager11.beginTransaction();
                // SubFragment is added without a container or back stack entry, so the current
                // container screen stays in place underneath it.
                transaction8.add(subFragment, subFragment.getTag());
                transaction8.commit();
                break;
            }
            case 19: {
                Bundle bundle = new Bundle();
                Fragment fragment4 = new NominationsFragment();
                fragment4.setArguments(bundle);
                FragmentManager fragmentManager12 = getSupportFragmentManager();
                FragmentTransaction transaction9 = fragmentManager12.beginTransaction();
                transaction9.addToBackStack("Nominations");
                transaction9.replace(R.id.container, fragment4, null);
                transaction9.commit();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Static so the delayed runnable in onNavigationSelected can call it with the activity.
     * tab_position selects the starting tab of the pushed screen.
     */
    public static void openConnectAppsFragment(MainActivity mainActivity, int tabPosition) {
        Fragment fragment = new ConnectAppsFragment();
        Bundle args = new Bundle();
        args.putInt("tab_position", tabPosition);
        fragment.setArguments(args);
        FragmentManager fragmentManager13 = mainActivity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager13.beginTransaction();
        fragmentTransaction.addToBackStack("connect_apps_tag");
        fragmentTransaction.replace(R.id.container, fragment, null);
        fragmentTransaction.commit();
    }

    /**
     * Does nothing once the activity is finishing, so no dialog is attached to a window that is
     * going away.
     */
    public static void showPermissionNotice(MainActivity mainActivity) {
        if (!mainActivity.isFinishing()) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mainActivity);
            builder.setTitle(R.string.notice);
            builder.setMessage(R.string.all_permission_acquired);
            builder.setPositiveButton(mainActivity.getString(R.string.okay), null);
            builder.show();
        }
    }

    @Override
    public void onHodViewOpened() {
        Fragment fragment = new HodViewFragment();
        fragment.setArguments(new Bundle());
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack("hod_view_tag");
        fragmentTransaction.replace(R.id.container, fragment, null);
        fragmentTransaction.commit();
    }

    @Override
    public void onDrawerItemsReset() {
        NavigationDrawerFragment navigationDrawerFragment = this.drawerFragment;
        if (navigationDrawerFragment != null) {
            navigationDrawerFragment.itemViews[10].setBackgroundColor(Color.WHITE);
            navigationDrawerFragment.itemViews[2].setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    public void onLeaderboardFilter(int leaderboardFilter, int leaderboardTabPosition) {
        LeaderboardFilterFragment leaderboardFilterFragment = (LeaderboardFilterFragment) getSupportFragmentManager().findFragmentByTag("FILTER");
        if (leaderboardFilterFragment == null || !leaderboardFilterFragment.isVisible()) {
            LeaderboardFilterFragment leaderboardFilterFragment2 = new LeaderboardFilterFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("filter_leaderboard", leaderboardFilter);
            bundle.putInt("leaderboard_tab_position", leaderboardTabPosition);
            leaderboardFilterFragment2.setArguments(bundle);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.addToBackStack("leaderboard_filter_tag");
            fragmentTransaction.replace(R.id.container, leaderboardFilterFragment2, "FILTER");
            fragmentTransaction.commit();
            this.preferences.setCurrentScreen(16);
            return;
        }
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onTeamOpened(int departmentPk, String teamName, int organizationPk, String organizationName) {
        openTeamAppreciate(departmentPk, teamName, organizationPk, organizationName);
    }

    @Override
    public void onDepartmentFilter(int departmentId, int organizationPk, String organizationName) {
        DepartmentFilterFragment departmentFilterFragment = (DepartmentFilterFragment) getSupportFragmentManager().findFragmentByTag("dept_filter");
        if (departmentFilterFragment == null || !departmentFilterFragment.isVisible()) {
            DepartmentFilterFragment departmentFilterFragment2 = new DepartmentFilterFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("department_pk", departmentId);
            bundle.putInt("organization_pk", organizationPk);
            bundle.putString("org_name", organizationName);
            departmentFilterFragment2.setArguments(bundle);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.addToBackStack("appreciate_tag");
            fragmentTransaction.replace(R.id.container, departmentFilterFragment2, "dept_filter");
            fragmentTransaction.commit();
            this.preferences.setCurrentScreen(20);
            return;
        }
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onAppreciateOpened(int tabPosition, String slug, int strengthPosition, int orgPosition) {
        openAppreciateFragment(tabPosition, slug, strengthPosition, orgPosition);
    }

    @Override
    public void onDefaultTeamAppreciate() {
        openTeamAppreciate(-1, "", -1, this.preferences.getOrganizationName());
    }

    @Override
    public void onAppreciateFilter(StrengthList strengthList, OrganizationList organizationList, int tabPosition, ArrayList<StrengthItem> selectedOrgAndStrengthList, String currentTimePeriod, int timePeriodPosition, String currentTimePeriodEditText, String startDate, String endDate) {
        Fragment fragment = new AppreciateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tab_position", tabPosition);
        bundle.putParcelable("strengthList", strengthList);
        bundle.putParcelable("orgList", organizationList);
        bundle.putSerializable("strength&Org", selectedOrgAndStrengthList);
        bundle.putString("feed_range", currentTimePeriod);
        bundle.putString("feed_type", currentTimePeriodEditText);
        bundle.putInt("feed_range_position", timePeriodPosition);
        bundle.putString("startDate", startDate);
        bundle.putString("endDate", endDate);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack("appreciate_tag");
        fragmentTransaction.replace(R.id.container, fragment, null);
        fragment.setArguments(bundle);
        fragmentTransaction.commit();
    }

    @Override
    public void onAppreciateFilterApplied(StrengthList strengthList, OrganizationList organizationList, String currentFilter, int tabPosition, String organizationPk, ArrayList<StrengthItem> selectedOrgAndStrengthList, String currentTimePeriodEditText, int timePeriodPosition, String currentTimePeriod, String startDate, String endDate) {
        Fragment filterFragment = new AppreciateFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("filter_slug", currentFilter);
        bundle.putParcelable("strengthList", strengthList);
        bundle.putParcelable("orgList", organizationList);
        bundle.putInt("tab_position", tabPosition);
        bundle.putString("organization_pk", organizationPk);
        bundle.putString("feed_range", currentTimePeriodEditText);
        bundle.putString("feed_type", currentTimePeriod);
        bundle.putString("startDate", startDate);
        bundle.putString("endDate", endDate);
        bundle.putInt("feed_range_position", timePeriodPosition);
        bundle.putSerializable("strength&Org", selectedOrgAndStrengthList);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack("appreciate_filter_tag");
        fragmentTransaction.replace(R.id.container, filterFragment, null);
        filterFragment.setArguments(bundle);
        fragmentTransaction.commit();
    }

    @Override
    public void onPerformanceClicked(int pk) {
        openPerformanceFragment(pk);
    }

    @Override
    public void onPerformanceRequested(int pk) {
        openPerformanceFragment(pk);
    }

    @Override
    public void onLeaderboardOpened(int leaderboardTabPosition, String filter, int pk, boolean isFromDashboard) {
        LeaderboardFragment leaderboardFragment = LeaderboardFragment.newInstance(leaderboardTabPosition, filter, pk, isFromDashboard);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, leaderboardFragment, "NEW");
        fragmentTransaction.commit();
    }

    /**
     * Starts the Google Fit path. It gathers the read scopes of the cumulative and delta
     * step-count types. If the last signed-in account already holds them all, it goes straight to
     * requestActivityRecognition. Otherwise it launches a sign-in for those scopes with request
     * code 1. No signed-in account counts as missing permissions.
     */
    public void requestGoogleFitPermissions() {
        HashSet<Scope> dataTypeScopes = new HashSet<>();
        DataType cumulativeType = DataType.TYPE_STEP_COUNT_CUMULATIVE;
        Preconditions.checkArgument(true, "valid access types are FitnessOptions.ACCESS_READ or FitnessOptions.ACCESS_WRITE");
        String cumulativeScope = cumulativeType.readScope;
        // A type without a read scope adds nothing, so the set holds at most two scopes.
        if (cumulativeScope != null) {
            dataTypeScopes.add(new Scope(cumulativeScope));
        }
        DataType deltaType = DataType.TYPE_STEP_COUNT_DELTA;
        Preconditions.checkArgument(true, "valid access types are FitnessOptions.ACCESS_READ or FitnessOptions.ACCESS_WRITE");
        String deltaScope = deltaType.readScope;
        if (deltaScope != null) {
            dataTypeScopes.add(new Scope(deltaScope));
        }
        GoogleSignInAccount account = GoogleSignInUtils.getLastSignedInAccount(this);
        Scope[] requiredScopes = GoogleSignInUtils.toScopeArray(new ArrayList<>(dataTypeScopes));
        boolean hasPermissions;
        if (account == null) {
            hasPermissions = false;
        } else {
            HashSet<Scope> required = new HashSet<>();
            Collections.addAll(required, requiredScopes);
            List<Scope> grantedScopes = account.grantedScopes;
            // Scopes are compared as sets, so order and duplicates do not matter, and extra
            // granted scopes are allowed.
            hasPermissions = new HashSet<>(grantedScopes).containsAll(required);
        }
        if (!hasPermissions) {
            GoogleSignInAccount googleSignInAccount = GoogleSignInUtils.getLastSignedInAccount(this);
            Preconditions.checkNotNull(this, "Please provide a non-null Activity");
            Scope[] modifiableArray = GoogleSignInUtils.toScopeArray(new ArrayList<>(dataTypeScopes));
            Preconditions.checkNotNull(this, "Please provide a non-null Activity");
            Preconditions.checkNotNull(modifiableArray, "Please provide at least one scope");
            HashSet<Scope> scopeSet = new HashSet<>();
            HashMap<Integer, ClientOption> optionsMap = new HashMap<>();
            // Adding the first element and then all of them gives the same set. An empty array
            // yields no scopes.
            if (modifiableArray.length > 0) {
                scopeSet.add(modifiableArray[0]);
                scopeSet.addAll(Arrays.asList(modifiableArray));
            }
            Account currentAccount;
            // An account is preset only when the last sign-in has a non-empty account name.
            // Otherwise the options carry a null account.
            if (googleSignInAccount != null && !TextUtils.isEmpty(googleSignInAccount.accountName)) {
                String accountName = googleSignInAccount.accountName;
                Preconditions.checkNotNull(accountName);
                Preconditions.checkNotEmpty(accountName);
                currentAccount = new Account(accountName, "com.google");
            } else {
                currentAccount = null;
            }
            // When both games scopes are present, only SCOPE_GAMES is kept.
            if (scopeSet.contains(GoogleSignInOptions.SCOPE_GAMES) && scopeSet.contains(GoogleSignInOptions.SCOPE_GAMES_LITE)) {
                scopeSet.remove(GoogleSignInOptions.SCOPE_GAMES_LITE);
            }
            ArrayList<Scope> scopeList = new ArrayList<>(scopeSet);
            GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions(3, scopeList, currentAccount, false, false, false, null, null, optionsMap, null);
            SignInClient signInClient = new SignInClient(this, googleSignInOptions);
            Context clientContext = signInClient.context;
            // The implementation mode picks the intent. Mode 3 (index 2) gets the APPAUTH_SIGN_IN
            // action, mode 4 (index 3) gets the plain sign-in intent, and any other mode gets the
            // NO_IMPL action. Example: mode 3 gives 3 - 1 = 2, which takes the APPAUTH branch.
            int implementationMode = signInClient.getImplementationMode();
            int modeIndex = implementationMode - 1;
            Intent signInIntent;
            if (modeIndex != 2) {
                if (modeIndex != 3) {
                    GoogleSignInOptions options = signInClient.apiOptions;
                    SignInIntents.logger.debug("getNoImplementationSignInIntent()");
                    signInIntent = SignInIntents.createSignInIntent(clientContext, options);
                    signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
                } else {
                    signInIntent = SignInIntents.createSignInIntent(clientContext, signInClient.apiOptions);
                }
            } else {
                GoogleSignInOptions options = signInClient.apiOptions;
                SignInIntents.logger.debug("getFallbackSignInIntent()");
                signInIntent = SignInIntents.createSignInIntent(clientContext, options);
                signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
            }
            startActivityForResult(signInIntent, 1);
        } else {
            requestActivityRecognition();
        }
    }

    /**
     * From Android 10 (Q) on, activity recognition is a runtime permission, so it is requested
     * through permissionHelper with code 300, and onPermissionGranted then calls fetchStepCount.
     * On older versions no such request exists, so fetching starts at once.
     */
    public final void requestActivityRecognition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.ACTIVITY_RECOGNITION);
            this.permissionHelper.requestPermissions(permissions, getString(R.string.app_permission_activity), 300);
        } else {
            fetchStepCount();
        }
    }

    @Override
    public void onRewardsSelected(String category, String startDate, String endDate, String categorySlug) {
        openHistoryFragment(true, category, categorySlug);
    }

    @Override
    public void onFeedNoteSubmit(int feedIndex, int postId, String notes) {
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment != null && (fragment instanceof FeedsListFragment)) {
                FeedsListPresenter feedsListPresenter = ((FeedsListFragment) fragment).getPresenter();
                if (feedsListPresenter.isOnline() && postId > 0) {
                    feedsListPresenter.loadingState.setValue(Boolean.TRUE);
                    JSONObject json = new JSONObject();
                    json.put("notes", notes);
                    CompositeDisposable disposables = feedsListPresenter.disposables;
                    FeedRepository feedRepository = feedsListPresenter.feedRepository;
                    String body = json.toString();
                    disposables.add(feedRepository.submitNote(postId, body)
                            .subscribeOn(feedsListPresenter.schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new FeedsSuccessConsumer<>(feedsListPresenter), new FeedsErrorConsumer<>(feedsListPresenter)));
                }
            }
        } catch (Throwable thrown) {
            // JSONObject.put declares the checked JSONException. sneakyThrow rethrows any
            // throwable unchanged, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onPinFeedPost(int priorTill, int postId) {
        Integer priority = null;
        if (AppController.isNetworkAvailable()) {
            HashMap<String, Object> body = new HashMap<>();
            body.put("post_id", Integer.valueOf(postId));
            if (priorTill != 0) {
                priority = Integer.valueOf(priorTill);
            }
            body.put("prior_till", priority);
            RestService restService = RestService.getInstance(this);
            MyCallback myCallback = new MyCallback<>(this, this, true, getString(R.string.loading_data), ApiRequests.RequestCode.FEED_PRIORITY);
            restService.feedPinPost(body, myCallback);
            return;
        }
        AppController appController = AppController.getInstance();
        String string = getString(R.string.error);
        appController.showAlertDialog(this, true, string, getString(R.string.no_internet_connection));
    }

    @Override
    public void onMenuRefresh() {
        if (this.preferences.isNewsFeedEnabled()) {
            if (this.bottomNav.getMenu().findItem(7) == null) {
                if (!this.preferences.isRewardsOnly() && this.bottomNav.getMenu().findItem(11) != null) {
                    this.bottomNav.getMenu().removeItem(11);
                }
                this.newsFeedMenuItem = this.bottomNav.getMenu().add(Menu.NONE, 7, 1, getString(R.string.menu_news_feed)).setIcon(R.drawable.ic_feeds_bottom_nav);
                this.newsFeedMenuItem.setVisible(true);
            }
        } else if (this.newsFeedMenuItem != null) {
            this.newsFeedMenuItem.setVisible(false);
            this.bottomNav.getMenu().removeItem(7);
        }
        if (!this.preferences.isRewardsOnly()) {
            if (this.bottomNav.getMenu().size() < 5) {
                if (this.bottomNav.getMenu().findItem(11) == null
                        || !this.bottomNav.getMenu().findItem(11).toString().equals(getString(R.string.history_small))) {
                    MenuItem historyItem = this.bottomNav.getMenu().add(Menu.NONE, 11, 5, getString(R.string.history_small))
                            .setIcon(R.drawable.ic_history_bottom_nav);
                    if (this.preferences.isRewardsOnly()) {
                        historyItem.setTitle(getString(R.string.redemption_history));
                    }
                    this.drawerFragment.setHistoryItemVisible(false);
                }
            } else if (this.bottomNav.getMenu().findItem(11) == null) {
                this.drawerFragment.setHistoryItemVisible(true);
            }
        }
        // For three specific package names, the tour is also offered here if it has not run yet.
        // OnboardingRunnable is posted so it runs after layout.
        if ((getPackageName().equals("com.example.appone") || getPackageName().equals("com.example.apptwo")
                || getPackageName().equals("com.example.appthree")) && !this.preferences.prefs.getBoolean("on_boarding_pop_up", false)) {
            drawerLayout.post(new OnboardingRunnable(this));
        }
    }

    @Override
    public void onSuccess(Response response, ApiRequests.RequestCode requestCode) {
        int ordinal = requestCode.ordinal();
        if (ordinal == 16) {
            // A success for code 16 needs nothing more here; its failure shows an alert below.
            return;
        }
        if (ordinal != 51) {
            if (ordinal != 67) {
                if (ordinal == 113) {
                    openFeedsList();
                }
                return;
            }
            try {
                // response.body().toString() must yield JSON text holding an id. A parse failure
                // is only printed, and the stored user id keeps its old value.
                String id = new JSONObject(response.body().toString()).getString("id");
                this.preferences.setUserId(id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            AppController controller = AppController.getInstance();
            String today = ViewUtils.formatToday(this.dateFormat);
            (controller.editor = controller.prefs.edit()).putString("last_updated_gfit_steps", today);
            controller.editor.commit();
            sendStepsBroadcast();
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, ApiRequests.RequestCode requestCode) {
        switch (requestCode.ordinal()) {
            case 16: {
                AppController appController = AppController.getInstance();
                String string = getString(R.string.error);
                appController.showAlertDialog(this, true, string, t.getLocalizedMessage());
                return;
            }
            case 51:
                sendStepsBroadcast();
                return;
            case 113: {
                AppController appController = AppController.getInstance();
                String string = getString(R.string.error);
                appController.showAlertDialog(this, true, string, t.getLocalizedMessage());
                return;
            }
            default:
                return;
        }
    }

    /**
     * Reads daily step totals from Google Fit history for the yyyy-MM-dd dates start to end, then
     * posts them. Both dates parse to local midnight and are assigned only after both parse, so
     * either failure leaves both markers at -9999 and no request is built. The request aggregates
     * the estimated_steps delta stream into one-day buckets. Example: start today and end tomorrow
     * give a single bucket for today.
     */
    public final void readStepHistory(String start, String end) {
        Locale locale = Locale.ENGLISH;
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd", locale);
        long startDateValue = -9999L;
        long endDateValue;
        try {
            Date startDate = date.parse(start);
            Date endDate = date.parse(end);
            startDateValue = startDate.getTime();
            endDateValue = endDate.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            endDateValue = -9999L;
        }
        DataReadRequest dataReadRequest;
        if (startDateValue != -9999L && endDateValue != -9999L) {
            DataType dataType = DataType.TYPE_STEP_COUNT_DELTA;
            Preconditions.checkArgument(true, "Must specify a valid stream name");
            DataSourceBuilder application = DataSourceBuilder.forPackage("com.google.android.gms");
            Preconditions.checkState(dataType != null, "Must set data type");
            Preconditions.checkState(true, "Must set data source type");
            // The data source is the estimated_steps stream of the com.google.android.gms package
            // for the delta step type.
            FitDataSource dataSource = new FitDataSource(dataType, 1, null, application, "estimated_steps");
            ArrayList<DataType> dataTypes = new ArrayList<>();
            ArrayList<FitDataSource> dataSources = new ArrayList<>();
            ArrayList<DataType> aggregatedDataTypes = new ArrayList<>();
            ArrayList<FitDataSource> aggregatedDataSources = new ArrayList<>();
            ArrayList<Long> sessionsToInclude = new ArrayList<>();
            ArrayList<Long> sessionsExcluded = new ArrayList<>();
            DataType outputDataType = DataType.TYPE_STEP_COUNT_DELTA;
            Preconditions.checkNotNull(dataSource, "Attempting to add a null data source");
            Preconditions.checkState(!dataSources.contains(dataSource), "Cannot add the same data source for aggregated and detailed");
            DataType inputDataType = dataSource.dataType;
            // Aggregation is allowed only for input types listed in AggregateDataTypeMap, and the
            // mapped output must equal TYPE_STEP_COUNT_DELTA. An unlisted type throws
            // IllegalArgumentException with the type name in the message.
            DataType aggregateDataType = AggregateDataTypeMap.aggregateTypes.get(inputDataType);
            if (aggregateDataType == null) {
                String typeName = String.valueOf(inputDataType);
                // 55 is the length of the message prefix, so the builder never has to grow.
                int capacity = typeName.length() + 55;
                String message = new StringBuilder(capacity).append("Unsupported input data type specified for aggregation: ")
                        .append(typeName).toString();
                throw new IllegalArgumentException(message);
            }
            Preconditions.checkArgument(aggregateDataType.equals(outputDataType), "Invalid output aggregate data type specified: %s -> %s", inputDataType, outputDataType);
            if (!aggregatedDataSources.contains(dataSource)) {
                aggregatedDataSources.add(dataSource);
            }
            TimeUnit bucketUnit = TimeUnit.DAYS;
            Preconditions.checkArgument(true, "Bucketing strategy already set to %s", 0);
            Preconditions.checkArgument(true, "Must specify a valid minimum duration: %d", 1);
            // One-day buckets: TimeUnit.DAYS.toMillis(1) is 86,400,000 ms.
            long bucketDurationMillis = bucketUnit.toMillis(1);
            TimeUnit millisUnit = TimeUnit.MILLISECONDS;
            // Converting milliseconds to milliseconds leaves the values unchanged. The checks
            // below require a positive start and an end after it, or they throw
            // IllegalStateException.
            long startTimeMillis = millisUnit.toMillis(startDateValue);
            long endTimeMillis = millisUnit.toMillis(endDateValue);
            Preconditions.checkState(!dataSources.isEmpty() || !dataTypes.isEmpty() || !aggregatedDataSources.isEmpty() || !aggregatedDataTypes.isEmpty(), "Must add at least one data source (aggregated or detailed)");
            Preconditions.checkState(startTimeMillis > 0L, "Invalid start time: %s", startTimeMillis);
            Preconditions.checkState(endTimeMillis > 0L && endTimeMillis > startTimeMillis, "Invalid end time: %s", endTimeMillis);
            boolean noAggregation = aggregatedDataSources.isEmpty() && aggregatedDataTypes.isEmpty();
            if (!noAggregation) {
                Preconditions.checkState(true, "Must specify a valid bucketing strategy while requesting aggregation");
            }
            dataReadRequest = new DataReadRequest(dataTypes, dataSources, startTimeMillis, endTimeMillis, aggregatedDataTypes, aggregatedDataSources, 1, bucketDurationMillis, null, 0, false, false, null, sessionsToInclude, sessionsExcluded);
        } else {
            dataReadRequest = null;
        }
        // The history client runs the request. The pending result is adapted into a task whose
        // success and failure listeners run on the main thread executor, so the callbacks below
        // can touch fields and views directly.
        FitTaskClient apiClient = FitnessClientFactory.getHistoryClient(this, GoogleSignInUtils.getLastSignedInAccount(this)).apiClient;
        FitPendingResult pendingResult = apiClient.enqueue(new FitRequestTask(apiClient, dataReadRequest));
        DataReadResponse readResponse = new DataReadResponse();
        ResultTaskAdapter resultAdapter = new ResultTaskAdapter(readResponse);
        TaskUtils.ResultConverter converter = TaskUtils.defaultConverter;
        TaskCompletionHolder<Object> completionHolder = new TaskCompletionHolder<>();
        pendingResult.addStatusListener(new TaskCompletionAdapter(pendingResult, completionHolder, resultAdapter, converter));
        FitTask task = completionHolder.task;
        SuccessListener listener = new SuccessListener() {
            @Override
            public void onSuccess(Object result) {
                DataReadResponse dataReadResponse = (DataReadResponse) result;
                if (dataReadResponse != null) {
                    MainActivity activity = MainActivity.this;
                    activity.stepsLoaded = true;
                    activity.stepEntries = new ArrayList<>();
                    if (dataReadResponse.result.buckets.size() > 0) {
                        Iterator<Bucket> it = dataReadResponse.result.buckets.iterator();
                        while (it.hasNext()) {
                            for (DataSet dataSet : it.next().dataSets) {
                                MainActivity owner = MainActivity.this;
                                for (DataPoint point : Collections.unmodifiableList(dataSet.dataPoints)) {
                                    long timestamp = TimeUnit.MILLISECONDS.convert(point.timestampNanos, TimeUnit.NANOSECONDS);
                                    Date pointDate = new Date(timestamp);
                                    for (FitField field : point.dataSource.dataType.fields) {
                                        if (field.name.contains("steps")) {
                                            StepsPayload.StepEntry stepEntry = (new StepsPayload()).new StepEntry();
                                            stepEntry.date_time = owner.dateTimeFormat.format(pointDate);
                                            DataType pointType = point.dataSource.dataType;
                                            // The value is read at the field's position within the
                                            // data type, so a field missing from the type fails
                                            // the check with IllegalArgumentException.
                                            int fieldIndex = pointType.fields.indexOf(field);
                                            Preconditions.checkArgument(fieldIndex >= 0, "%s not a field of %s", field, pointType);
                                            stepEntry.value = point.values[fieldIndex].asInt();
                                            owner.stepEntries.add(stepEntry);
                                        }
                                    }
                                }
                                ArrayList<StepsPayload.StepEntry> entries = owner.stepEntries;
                                if (entries != null && entries.size() > 0 && !owner.stepsLoaded) {
                                    StepsPayload stepsPayload = new StepsPayload();
                                    stepsPayload.steps = owner.stepEntries;
                                    owner.postSteps(stepsPayload);
                                }
                            }
                        }
                    }
                    // The full list collected from all buckets is posted here in one call. Nothing
                    // is posted when no step fields were found.
                    ArrayList<StepsPayload.StepEntry> entries = MainActivity.this.stepEntries;
                    if (entries != null && entries.size() > 0) {
                        StepsPayload stepsPayload = new StepsPayload();
                        MainActivity owner = MainActivity.this;
                        stepsPayload.steps = owner.stepEntries;
                        owner.postSteps(stepsPayload);
                    }
                }
            }
        };
        task.addOnSuccessListener(TaskExecutors.mainThread, listener);
        FailureCallback onFailureListener = new FailureCallback() {
            @Override
            public void onFailure(Exception e) {
                // Failures are only logged. No steps are posted, and stepsLoaded keeps its value.
                String message = "There was a problem reading history data." + e;
                Log.e("MainActivity", message);
            }
        };
        task.addOnFailureListener(TaskExecutors.mainThread, onFailureListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        NavigationDrawerFragment navigationDrawerFragment = this.drawerFragment;
        DrawerLayout layout = navigationDrawerFragment.drawerLayout;
        if (!(layout != null && layout.isDrawerOpen(navigationDrawerFragment.drawerContainerView))) {
            getMenuInflater().inflate(R.menu.main, menu);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item other than home gets the default handling.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        // The home (up) button opens the start drawer instead of navigating up.
        MainActivity.drawerLayout.openDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onSyncRequested() {
        updateMenuVisibility();
    }

    @Override
    public void onMenuTitleRefresh() {
        updateMenuTitle();
    }

    /**
     * Ends the tour. It closes the popup, lets the drawer take clicks again and hides the
     * transparent overlay shown during the tour.
     */
    public static void dismissTutorial(MainActivity mainActivity, PopupWindow popupWindow, View v) {
        popupWindow.dismiss();
        MainActivity.drawerLayout.setNotClickable(false);
        mainActivity.transparentView.setVisibility(View.GONE);
        // A transparent background clears the tour highlight from the tab.
        v.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Only a visible DashboardFragment in the container triggers the local steps_receive_intent
     * broadcast. On any other screen nothing is sent.
     */
    public final void sendStepsBroadcast() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if ((currentFragment instanceof DashboardFragment) && currentFragment.isVisible()) {
            Intent intent = new Intent();
            intent.setAction("steps_receive_intent");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    /**
     * Sends the payload with the current access token, and the reply comes back tagged STEPS_POST
     * through this activity's callbacks. When offline, only an alert is shown.
     */
    public final void postSteps(StepsPayload stepsPayload) {
        if (AppController.isNetworkAvailable()) {
            RestService.getInstance(this).postSteps(AppController.getInstance().getAccessToken(), stepsPayload, new MyCallback<>(this, this, false, "", ApiRequests.RequestCode.STEPS_POST));
            return;
        }
        AppController appController = AppController.getInstance();
        String string = getString(R.string.error);
        appController.showAlertDialog(this, true, string, getString(R.string.no_internet_connection));
    }

    @Override
    public void onStop() {
        super.onStop();
        this.preferences.setCurrentScreen(0);
        SessionUtils.refreshSession();
    }

    /**
     * The dialog cannot be dismissed without pressing Okay. Preferences are cleared first and
     * is_data is written afterwards in a separate apply, so the flag survives the clear. Then app
     * data is cleared, LoginActivity is opened and this activity finishes.
     */
    public final void showLogoutDialog() {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.request));
        alertDialogBuilder.setMessage(R.string.logout_login_setting);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                MainActivity.this.preferences.editor.clear().apply();
                MainActivity.this.preferences.editor.putBoolean("is_data", true).apply();
                AppController.getInstance().clearData();
                Intent loginIntent = new Intent(MainActivity.this, LoginActivity.class);
                MainActivity.this.startActivity(loginIntent);
                MainActivity.this.finish();
            }
        });
        alertDialogBuilder.create().show();
    }

    /**
     * Only appreciation mode 0 hides the appreciation tab; -1 and every other value show it.
     * appreciationMenuItem must already exist, so this runs only after onCreate adds the item.
     */
    public void updateMenuVisibility() {
        if (this.preferences.getAppreciationMode() == 0) {
            this.appreciationMenuItem.setVisible(false);
        } else if (this.preferences.getAppreciationMode() == -1) {
            this.appreciationMenuItem.setVisible(true);
        } else {
            this.appreciationMenuItem.setVisible(true);
        }
    }

    /**
     * The title follows the allocate-points setting: allocate_points_small when it is enabled,
     * appreciation_small otherwise.
     */
    public void updateMenuTitle() {
        if (this.preferences.isAllocatePointsEnabled()) {
            this.appreciationMenuItem.setTitle(getString(R.string.allocate_points_small));
        } else {
            this.appreciationMenuItem.setTitle(getString(R.string.appreciation_small));
        }
    }

    /**
     * Shows or hides the bar together with its divider. GONE removes both from layout, so the
     * content can take their space.
     */
    public void setBottomNavVisible(boolean visibility) {
        if (visibility) {
            this.bottomNav.setVisibility(View.VISIBLE);
            this.bottomDivider.setVisibility(View.VISIBLE);
            return;
        }
        this.bottomNav.setVisibility(View.GONE);
        this.bottomDivider.setVisibility(View.GONE);
    }

    @Override
    public void onInfoRequested() {
        InfoDialogFragment dialogfragment = new InfoDialogFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(dialogfragment, "info");
        ft.commit();
    }

    /**
     * Asks whether to change the password. With isForced, Yes opens ChangePasswordDialog inside
     * this activity. Otherwise Yes starts ChangePassword with changing_within_app true and
     * finishes this activity. When forced, the No button is hidden after show(), because an
     * AlertDialog's buttons exist only once it is shown, leaving Yes as the only choice.
     */
    public void showChangePasswordDialog(String title, String message, boolean isForced) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                if (isForced) {
                    new ChangePasswordDialog(MainActivity.this, true);
                } else {
                    Intent passwordIntent = new Intent(MainActivity.this, ChangePassword.class);
                    passwordIntent.putExtra("changing_within_app", true);
                    MainActivity.this.startActivity(passwordIntent);
                    MainActivity.this.finish();
                }
            }
        });
        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
        if (isForced) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestId, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestId, permissions, grantResults);
        if (requestId == 1) {
            Fragment dashboardFragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (dashboardFragment != null && dashboardFragment.isVisible()) {
                dashboardFragment.onRequestPermissionsResult(requestId, permissions, grantResults);
            }
        } else if (requestId == 300) {
            this.permissionHelper.onRequestPermissionsResult(requestId, permissions, grantResults);
        }
    }

    @Override
    public void onDestroy() {
        HealthDataStore healthDataStore2 = this.healthDataStore;
        if (healthDataStore2 != null) {
            healthDataStore2.disconnectService();
        }
        super.onDestroy();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The runtime ids are those onCreate and onMenuRefresh give the added tabs.
        int itemId = item.getItemId();
        if (itemId == R.id.navigation_dashboard) {
            if (this.preferences.isRewardsOnly()) {
                openRewardsTab(0);
            } else {
                openDashboardFragment();
            }
        } else if (itemId == R.id.navigation_rewards) {
            openRewardsTab(0);
        } else if (itemId == 6) {
            openAppreciateFragment(0, "", -1, -1);
        } else if (itemId == 7) {
            openFeedsList();
        } else if (itemId == 8) {
            openReceiptsFragment();
        } else if (itemId == 11) {
            openHistoryFragment(false, "", "");
        }
        // Returning true for every item, unknown ids included, marks the tapped item as selected.
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.hasExtra("action")) {
            if (intent.getStringExtra("action").equals("open_my_activity")) {
                openRewardsTab(1);
            } else if (intent.getStringExtra("action").equals("open_browse_all")) {
                openRewardsTab(0);
            } else if (intent.getStringExtra("action").equals("news_feed")) {
                NavigationBarView navigationBar = this.bottomNav;
                if (navigationBar != null) {
                    navigationBar.setSelectedItemId(7);
                } else {
                    openFeedsList();
                }
            }
        }
    }

    @Override
    public void onFeedNavigationTriggered(int currentPosition, int type) {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (currentFragment != null && (currentFragment instanceof FeedsListFragment)) {
            ((FeedsListFragment) currentFragment).getPresenter().updateFeed(type);
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        if (requestCode == 300) {
            fetchStepCount();
        }
    }

    @Override
    public void onPermissionsRequested(int requestCode, ArrayList<String> arrayList) {
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        if (requestCode == 300) {
            PermissionHelper.showRationaleDialog(this, getString(R.string.grant_activity_permission), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PermissionHelper.openAppSettings(MainActivity.this);
                }
            });
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, String[] arrayList) {
    }

    @Override
    public void onPermissionCancelled(int requestCode) {
    }

    /**
     * Starts the Samsung Health connection. It builds the step_count read permission set, marks
     * the service initialized, creates the store with healthCallback, checks the health app
     * package and binds to its service. Problems found about the package are sent to the store's
     * handler as delayed messages rather than thrown. An unusable context throws
     * IllegalStateException. A successful connection arrives later in healthCallback.onConnected.
     */
    public void connectHealthDataStore() {
        this.healthPermissions = new HashSet<>();
        this.healthPermissions.add(new HealthPermissionManager.HealthPermissionKey("com.samsung.health.step_count", HealthPermissionManager.HealthPermissionType.READ));
        try {
            try {
                // getApplicationContext is called only to see that the context works. A failure
                // becomes IllegalArgumentException, which the outer catch prints. initialized then
                // stays false, so the check below throws IllegalStateException.
                getApplicationContext();
            } catch (Exception e) {
                throw new IllegalArgumentException("context is invalid.");
            }
            HealthServiceState.initialized = true;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        HealthDataStore store = new HealthDataStore(this, this.healthCallback);
        this.healthDataStore = store;
        if (store.context == null) {
            throw new IllegalStateException("Context is not specified(null)");
        }
        if (!HealthServiceState.initialized) {
            throw new IllegalStateException("HealthDataService is not initialized correctly");
        }
        // The package check is skipped when healthPackageName equals the expected health package
        // constant. Otherwise the package must be installed, or message 2 is sent. Unless it is
        // this app's own package, its signatures must also pass isValidSignature, or message 8 is
        // sent. Each message is sent 2 ms later.
        if (!"com.samsung.android.sdkapp.health".equals(HealthDataStore.healthPackageName)) {
            PackageInfo packageInfo;
            String packageName;
            try {
                // Without GET_SIGNATURES, packageInfo.signatures is not filled for the check below.
                packageInfo = store.context.getPackageManager().getPackageInfo(HealthDataStore.healthPackageName, PackageManager.GET_SIGNATURES);
                packageName = store.context.getPackageName();
            } catch (PackageManager.NameNotFoundException e) {
                store.handler.sendEmptyMessageDelayed(2, 2L);
                return;
            } catch (Exception e) {
                throw new IllegalStateException("Context is not valid. " + e.toString());
            }
            if (!HealthDataStore.healthPackageName.equals(packageName)) {
                try {
                    if (!HealthDataStore.isValidSignature(packageInfo.signatures)) {
                        store.handler.sendEmptyMessageDelayed(8, 2L);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("HealthDataStore", e.toString());
                    store.handler.sendEmptyMessageDelayed(8, 2L);
                    return;
                }
            }
        }
        Intent intent = new Intent("com.samsung.android.sdk.healthdata.IHealthDataStore");
        intent.setPackage(HealthDataStore.healthPackageName);
        boolean bound;
        try {
            // BIND_AUTO_CREATE starts the service if it is not running, and BIND_IMPORTANT raises
            // its priority while bound. An exception here means the context is unusable and
            // becomes IllegalStateException.
            bound = store.context.bindService(intent, store.serviceConnection, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);
        } catch (Exception e) {
            throw new IllegalStateException("Context is not valid. " + e.toString());
        }
        // A successful bind sets a connect timeout of 60,000 ms, one minute. After a failed bind,
        // the installed package decides the message: versionCode below 4000000 sends 4, an enabled
        // app sends 1, a disabled app sends 6, and a missing package sends 2. Example: versionCode
        // 3999999 sends 4.
        if (bound) {
            store.connectTimeout = 60000L;
        } else {
            try {
                PackageInfo packageInfo = store.context.getPackageManager().getPackageInfo(HealthDataStore.healthPackageName, 0);
                if (packageInfo.versionCode < 4000000) {
                    store.handler.sendEmptyMessageDelayed(4, 2L);
                } else if (packageInfo.applicationInfo.enabled) {
                    store.handler.sendEmptyMessageDelayed(1, 2L);
                } else {
                    store.handler.sendEmptyMessageDelayed(6, 2L);
                }
            } catch (PackageManager.NameNotFoundException e) {
                store.handler.sendEmptyMessageDelayed(2, 2L);
            } catch (Exception e) {
                throw new IllegalStateException("Context is not valid. " + e.toString());
            }
        }
    }

    /**
     * Acts only when both the store and the step reporter exist. After disconnecting, it removes
     * the reporter's observer from the shared observers list under that list's lock. It then asks
     * the service's data watcher to unregister the observer by package name. A missing watcher or
     * a RemoteException becomes IllegalStateException, and Samsung Health is marked disconnected
     * only when both steps succeed.
     */
    public void disconnectHealthStore() {
        HealthDataStore healthDataStore2 = this.healthDataStore;
        if (healthDataStore2 != null && this.stepCountReporter != null) {
            healthDataStore2.disconnectService();
            StepCountSync stepCountSync = this.stepCountReporter;
            HealthDataStore observedStore = stepCountSync.store;
            HealthDataObserver observer = stepCountSync.observer;
            HealthDataObserver.checkObserver(observer);
            synchronized (HealthDataObserver.observers) {
                HealthDataObserver.observers.remove(observer);
                HealthDataBinder binder = HealthDataStore.getStoreInterface(observedStore);
                try {
                    HealthDataWatcher watcher = binder.getDataWatcher();
                    if (watcher == null) {
                        throw new IllegalStateException("IDataWatcher is null");
                    }
                    watcher.unregisterObserver(observedStore.context.getPackageName(), observer.binder);
                } catch (RemoteException e) {
                    e.toString();
                    throw new IllegalStateException(SessionUtils.describe(e));
                }
            }
            AppController.getInstance().setSamsungHealthConnected(false);
        }
    }

    @SuppressLint("NonConstantResourceId")
    public final void setTutorialText(TextView tutorialText, View v) {
        switch (v.getId()) {
            case R.id.navigation_dashboard:
                if (this.preferences.isRewardsOnly()) {
                    tutorialText.setText(R.string.rewards_pop_up_message);
                    return;
                } else {
                    tutorialText.setText(R.string.dashboard_pop_up_message);
                    return;
                }
            case R.id.navigation_rewards:
                tutorialText.setText(R.string.rewards_pop_up_message);
                return;
            default:
                switch (v.getId()) {
                    case 6:
                        tutorialText.setText(R.string.appreciate_pop_up_message);
                        return;
                    case 7:
                    case 9:
                    case 10:
                        return;
                    case 8:
                        tutorialText.setText(R.string.receipts_pop_up_message);
                        return;
                    case 11:
                        tutorialText.setText(R.string.history_pop_up_message);
                        return;
                    default:
                        return;
                }
        }
    }

    /**
     * Returns the view's bounds in screen coordinates, or null for a null view or a
     * NullPointerException while locating it. Example: a 200×100 view at screen position (300,
     * 1800) gives left 300, top 1800, right 500, bottom 1900.
     */
    public Rect getViewRect(View v) {
        int[] loc = new int[2];
        if (v == null) {
            return null;
        }
        try {
            v.getLocationOnScreen(loc);
        } catch (NullPointerException e) {
            return null;
        }
        Rect rect = new Rect();
        rect.left = loc[0];
        rect.top = loc[1];
        rect.right = rect.left + v.getWidth();
        rect.bottom = rect.top + v.getHeight();
        return rect;
    }

    @SuppressLint({"InflateParams", "UseCompatLoadingForDrawables"})
    public final void showTutorial(View anchor) {
        MainActivity.drawerLayout.setNotClickable(true);
        this.transparentView.setVisibility(View.VISIBLE);
        View tutorialView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_up_window, null);
        String themePrimaryColor = UserPreferences.getInstance(this).getThemeColor();
        ConstraintLayout conLayout = tutorialView.findViewById(R.id.con_layt_pop_up);
        LinearLayout indicatorView = tutorialView.findViewById(R.id.circular_indicator_view);
        TextView tutorialText = tutorialView.findViewById(R.id.tv_pop_up);
        TextView skipText = tutorialView.findViewById(R.id.tv_skip);
        TextView nextText = tutorialView.findViewById(R.id.tv_next);
        ImageView arrowView = tutorialView.findViewById(R.id.iv_arrow);
        ((GradientDrawable) ((LayerDrawable) conLayout.getBackground()).findDrawableByLayerId(R.id.item_id)).setStroke(1, Color.parseColor(themePrimaryColor));
        arrowView.setColorFilter(Color.parseColor(themePrimaryColor), PorterDuff.Mode.SRC_IN);
        ConstraintLayout.LayoutParams arrowParams = (ConstraintLayout.LayoutParams) arrowView.getLayoutParams();
        nextText.setTextColor(Color.parseColor(themePrimaryColor));
        // Unspecified specs measure the popup at its natural size before it is shown. Its height
        // is used to place it above the tab.
        tutorialView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupHeight = tutorialView.getMeasuredHeight();
        // setFocusable(false) below overrides the true passed here. With outside touches off, the
        // popup stays open until Skip or done closes it.
        PopupWindow popup = new PopupWindow(tutorialView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setTouchable(true);
        popup.setFocusable(false);
        popup.setOutsideTouchable(false);
        // lastItemIndex counts every menu item, hidden ones included. The tab views in
        // tabContainer are looked up by these same indices.
        int lastItemIndex = this.bottomNav.getMenu().size() - 1;
        BottomNavigationMenuView tabContainer = (BottomNavigationMenuView) this.bottomNav.getChildAt(0);
        View firstTab = tabContainer.getChildAt(this.currentTourIndex);
        setTutorialText(tutorialText, firstTab);
        // dotViews gets one slot per menu item, but only visible tabs add a dot. dotIndex
        // therefore ends at the visible count and is reset to 0 for the first highlighted dot.
        // Example: five items with one hidden give four dots, with slots 0 to 3 filled and slot 4
        // null.
        this.dotViews = new ImageView[lastItemIndex + 1];
        for (int i = 0; i <= lastItemIndex; i++) {
            if (tabContainer.getChildAt(i).getVisibility() == View.VISIBLE) {
                this.dotViews[this.dotIndex] = new ImageView(this);
                this.dotViews[this.dotIndex].setBackground(getResources().getDrawable(R.drawable.gray_dot));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 5, 0);
                indicatorView.addView(this.dotViews[this.dotIndex], params);
                this.dotIndex++;
            }
        }
        this.dotIndex = 0;
        // The first dot is swapped to the filled drawable, and its GradientDrawable is tinted with
        // the theme color. The same two steps mark the current dot on each Next.
        this.dotViews[0].setBackground(getResources().getDrawable(R.drawable.pomegranate_dot));
        ((GradientDrawable) this.dotViews[0].getBackground()).setColor(Color.parseColor(themePrimaryColor));
        // The current tab gets a white rounded background as its highlight. It is cleared again on
        // Next or when the tour is dismissed.
        firstTab.setBackgroundResource(R.drawable.white_rounded_with_shadow_background);
        Rect mainRect = getViewRect(firstTab);
        int left = mainRect.left;
        // x is the tab's center minus 20 and y is the tab's top minus the popup height. Example:
        // tab at left 300, width 200, top 1800, popup 400 tall gives (380, 1400).
        popup.showAtLocation(anchor, Gravity.TOP | Gravity.START, firstTab.getWidth() / 2 + left - 20, mainRect.top - popupHeight);
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity mainActivity = MainActivity.this;
                MainActivity.dismissTutorial(mainActivity, popup, tabContainer.getChildAt(mainActivity.currentTourIndex));
            }
        });
        nextText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until the label reads done, each tap grays the current dot, clears the current
                // tab's highlight and scans forward past hidden tabs to the next visible one. The
                // popup is dismissed and shown again because showAtLocation does nothing on a
                // popup that is already showing. It is measured again because the new text can
                // change its size.
                if (!nextText.getText().toString().equals(MainActivity.this.getString(R.string.done))) {
                    MainActivity mainActivity = MainActivity.this;
                    mainActivity.dotViews[mainActivity.dotIndex].setBackground(mainActivity.getResources().getDrawable(R.drawable.gray_dot));
                    tabContainer.getChildAt(MainActivity.this.currentTourIndex).setBackgroundColor(Color.TRANSPARENT);
                    int index = MainActivity.this.currentTourIndex;
                    while (true) {
                        index++;
                        if (index > lastItemIndex) {
                            break;
                        }
                        MainActivity.this.currentTourIndex = index;
                        View tab = tabContainer.getChildAt(index);
                        if (tab.getVisibility() != View.VISIBLE) {
                            continue;
                        }
                        Rect tabRect = MainActivity.this.getViewRect(tab);
                        popup.dismiss();
                        MainActivity.this.setTutorialText(tutorialText, tab);
                        tutorialView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        int popUpLayoutHeight = tutorialView.getMeasuredHeight();
                        int popupWidth = tutorialView.getMeasuredWidth();
                        int tabLeft = tabRect.left;
                        // popupX puts the popup's left edge 20 px left of the tab's center, as for
                        // the first step.
                        int popupX = tab.getWidth() / 2 + tabLeft - 20;
                        // Anchor the popup to the right edge when it would overflow the screen
                        if (popupWidth + popupX >= MainActivity.drawerLayout.getWidth()) {
                            // With END gravity, the offsets below are measured from the right
                            // edge.
                            if (MainActivity.this.currentTourIndex == lastItemIndex) {
                                // Example with a 1080 px wide drawer, a 400 px popup and a 216 px
                                // last tab at left 864: popupX is 108 + 864 - 20 = 952, and 952 +
                                // 400 ≥ 1080. The popup is placed 1080 - 952 - 40 = 88 px from the
                                // right edge, with the clockwise arrow pinned to the right.
                                int rightOffset = MainActivity.drawerLayout.getWidth() - popupX - 20 * 2;
                                popup.showAtLocation(anchor, Gravity.TOP | Gravity.END, rightOffset, tabRect.top - popUpLayoutHeight);
                                arrowView.setImageResource(R.drawable.ic_arrow_clockwise);
                                arrowParams.leftMargin = 0;
                                arrowParams.rightMargin = 0;
                                arrowParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
                                arrowParams.rightToRight = R.id.con_layt_arrow;
                            } else {
                                // For an earlier tab, the popup's right edge sits 20 px beyond the
                                // tab's right edge, and the arrow is half a tab width from the
                                // right. Example: a 216 px tab at left 648 in a 1080 px drawer
                                // gives popupX 736, which overflows with a 400 px popup. The
                                // offset is then 1080 - 648 - 216 - 20 = 196.
                                int rightOffset = MainActivity.drawerLayout.getWidth() - tabRect.left - tab.getWidth() - 20;
                                popup.showAtLocation(anchor, Gravity.TOP | Gravity.END, rightOffset, tabRect.top - popUpLayoutHeight);
                                arrowView.setImageResource(R.drawable.ic_arrow_clockwise);
                                arrowParams.leftMargin = 0;
                                arrowParams.rightMargin = tab.getWidth() / 2;
                                arrowParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
                                arrowParams.rightToRight = R.id.con_layt_arrow;
                            }
                        } else {
                            // If the popup fits, it keeps START gravity, and the default arrow is
                            // constrained to the left side of con_layt_arrow with no margins.
                            popup.showAtLocation(anchor, Gravity.TOP | Gravity.START, popupX, tabRect.top - popUpLayoutHeight);
                            arrowView.setImageResource(R.drawable.ic_arrow);
                            arrowParams.leftMargin = 0;
                            arrowParams.rightMargin = 0;
                            arrowParams.leftToLeft = R.id.con_layt_arrow;
                            arrowParams.rightToRight = ConstraintLayout.LayoutParams.UNSET;
                        }
                        arrowView.setLayoutParams(arrowParams);
                        MainActivity owner = MainActivity.this;
                        // The next dot belongs to the next visible tab, since dots exist only for
                        // visible tabs.
                        int nextDot = ++owner.dotIndex;
                        owner.dotViews[nextDot].setBackground(owner.getResources().getDrawable(R.drawable.pomegranate_dot));
                        MainActivity current = MainActivity.this;
                        ((GradientDrawable) current.dotViews[current.dotIndex].getBackground()).setColor(Color.parseColor(themePrimaryColor));
                        tab.setBackgroundResource(R.drawable.white_rounded_with_shadow_background);
                        // Only one step is taken per tap. The loop exits at the first visible tab
                        // or after passing lastItemIndex, leaving currentTourIndex at the last
                        // index it visited.
                        break;
                    }
                    MainActivity owner = MainActivity.this;
                    // Reaching the final menu index turns Next into done, and the following tap
                    // ends the tour through dismissTutorial.
                    if (owner.currentTourIndex == lastItemIndex) {
                        nextText.setText(owner.getString(R.string.done));
                    }
                    return;
                }
                MainActivity mainActivity = MainActivity.this;
                MainActivity.dismissTutorial(mainActivity, popup, tabContainer.getChildAt(mainActivity.currentTourIndex));
            }
        });
    }

    /**
     * Subscribes the signed-in account to Google Fit recording of the cumulative step count. The
     * completion listener runs onFitSubscriptionRequest on the main thread whether the
     * subscription succeeded or failed.
     */
    public void fetchStepCount() {
        FitRecordingClient recordingClient = FitnessClientFactory.getRecordingClient(this, GoogleSignInUtils.getLastSignedInAccount(this));
        DataType dataType = DataType.TYPE_STEP_COUNT_CUMULATIVE;
        FitTaskClient apiClient = recordingClient.apiClient;
        Preconditions.checkState(dataType != null, "Must call setDataSource() or setDataType()");
        Preconditions.checkState(true, "Specified data type is incompatible with specified data source");
        DataReadRequestBuilder subscription = new DataReadRequestBuilder(null, dataType, -1L, 2, 0);
        FitResult subscribeTask = TaskUtils.toTask(apiClient.enqueue(new FitSubscribeRequest(apiClient, subscription)));
        SuccessCallback completeListener = this::onFitSubscriptionRequest;
        FitTask fitTask = (FitTask) subscribeTask;
        fitTask.addOnCompleteListener(TaskExecutors.mainThread, completeListener);
    }

    /**
     * On success, it clears the gfitaccount preference and marks Google Fit as the selected,
     * connected tracker. It turns Samsung Health and other trackers off, then reads step history
     * when a network is available. A failed subscription shows an alert that includes the task's
     * exception.
     */
    public void onFitSubscriptionRequest(FitResult result) {
        if (result.isSuccessful()) {
            UserPreferences userPreferences = this.preferences;
            userPreferences.editor.putString("gfitaccount", "");
            userPreferences.editor.commit();
            this.preferences.setGoogleFitEnabled(true);
            AppController.getInstance().setGoogleFitSelected(true);
            AppController.getInstance().setOtherTrackerSelected(false);
            AppController.getInstance().setGoogleFitConnected(true);
            AppController.getInstance().setSamsungHealthEnabled(false);
            AppController.getInstance().setSamsungHealthConnected(false);
            if (AppController.isNetworkAvailable()) {
                Calendar cal = Calendar.getInstance();
                // The window ends tomorrow. The day-only format drops the time, so the range
                // covers all of today.
                cal.add(Calendar.DATE, 1);
                String endDate = this.dateFormat.format(cal.getTime());
                String startDate = ViewUtils.formatToday(this.dateFormat);
                String lastUpdatedGfitsteps = AppController.getInstance().getLastUpdatedGfitSteps();
                // The window normally starts today. If the stored last-updated date is an earlier
                // day, the window starts two days before that date. Example: a stored date three
                // days ago gives a start five days ago and the end tomorrow. A blank value or
                // today's date keeps the start at today, and so does an unparsable value, which is
                // only printed.
                if (!lastUpdatedGfitsteps.trim().equals("") && !lastUpdatedGfitsteps.equalsIgnoreCase(this.dateFormat.format(new Date()))) {
                    try {
                        // setTime replaces the tomorrow value held in cal, so the -2 days count
                        // from the stored date.
                        cal.setTime(this.dateFormat.parse(lastUpdatedGfitsteps));
                        cal.add(Calendar.DATE, -2);
                        startDate = this.dateFormat.format(cal.getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                readStepHistory(startDate, endDate);
            } else {
                AppController.getInstance().showAlertDialog(this, true, getString(R.string.error), getString(R.string.no_internet_connection));
            }
        } else {
            AppController.getInstance().showAlertDialog(this, true, getString(R.string.error),
                    String.format("%s %s", getString(R.string.failed_to_subscribe_recording_api), result.getException()));
        }
    }

    /**
     * Rethrows any Throwable as it is. The unchecked cast to T is erased at runtime, so checked
     * exceptions leave without being declared. The RuntimeException return type only lets callers
     * write throw sneakyThrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
