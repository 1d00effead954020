/*
 * Robolectric tests of step uploads started from the connect-apps screen. Before each test, state
 * that the unnamed health helpers keep in static fields is cleared, a backend starts, a user id is
 * stored and MainActivity launches with drawer row 10 open. Each test then taps the google_fit or
 * samsung_health control, answers sign-in, permission or consent, and checks backend.steps and the
 * app's saved flags. Uploads finish over real HTTP, so await alternates looper idling and sleeping
 * until its condition holds.
 */
package activity.userprofile;

import static android.Manifest.permission.ACTIVITY_RECOGNITION;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import backend.Backend;
import start.SignedIn;
import com.google.android.gms.fitness.data.DataType;
import com.rewardz.pru_benefits_flex.R;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import unnamed.FitRequestTask;
import unnamed.GoogleSignInUtils;
import unnamed.HealthDataBinder;
import unnamed.HealthDataObserver;
import unnamed.HealthDataStore;
import unnamed.HealthPermissionManager;
import unnamed.SignInActivity;
import utils.AppController;

/** Steps from Google Fit and Samsung Health, started on the connect-apps screen. */
@RunWith(RobolectricTestRunner.class)
public class StepSyncTest {
    /**
     * Cast to AppController so tests can read prefs, the last Fit upload day and the health
     * connection flag.
     */
    AppController app = (AppController) RuntimeEnvironment.getApplication();
    Backend backend;
    ActivityController<MainActivity> controller;
    MainActivity main;

    @Before
    public void start() throws Exception {
        // These helpers keep records, grants, the refuse switch and observers in static fields
        // that outlive a test, so each test begins from empty.
        HealthDataStore.stepRecords.clear();
        HealthPermissionManager.grants.clear();
        HealthPermissionManager.refuse = false;
        HealthDataObserver.observers.clear();
        HealthDataBinder.watcher.registered.clear();
        backend = SignedIn.start();
        app.getSharedPreferences("user_preferences", Context.MODE_PRIVATE).edit().putString("user_id", "7").commit();
        launch();
    }

    /** Starts the app and opens the connect-apps screen (drawer row 10). */
    void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Row 10 is the connect-apps entry; idling 200 ms lets tasks posted with a short delay run
        // before controls are looked up.
        main.drawerFragment.itemViews[10].performClick();
        idle(200);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void googleFitStepsReachTheBackend() throws Exception {
        // A one-element array, because the anonymous receiver can change its content but cannot
        // reassign a local.
        int[] broadcasts = {0};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts[0]++;
            }
        }, new IntentFilter("steps_receive_intent"));
        // 36000000 ms is 10 hours: 500 steps at 10:00 today and 300 at 10:00 six days ago.
        FitRequestTask.addStepPoint(app, midnight(0) + 36000000L, 500);
        FitRequestTask.addStepPoint(app, midnight(-6) + 36000000L, 300);
        tap(R.id.google_fit);
        // The sign-in screen runs from its intent, and its OK result is then handed back to the
        // main activity.
        Intent signIn = shadowOf(main).getNextStartedActivity();
        Robolectric.buildActivity(SignInActivity.class, signIn).setup();
        shadowOf(main).receiveResult(signIn, Activity.RESULT_OK, null);
        // Sign-in success leads to an activity-recognition request with code 300.
        assertEquals(300, shadowOf(main).getLastRequestedPermission().requestCode);
        grant(true);
        // Today's window only; the connect-apps screen is no dashboard, so nothing is told.
        await(() -> day(0).equals(app.getLastUpdatedGfitSteps()));
        // Only today's 500-step point was sent, as a single entry.
        assertEquals(1, backend.steps.size());
        assertEquals(500, backend.steps.get(0).get("value").getAsInt());
        assertEquals(0, broadcasts[0]);

        // Last upload 5 days ago: the window starts 2 days before it. The dashboard, back
        // before the reply, is told.
        app.prefs.edit().putString("last_updated_gfit_steps", day(-5)).commit();
        main.findViewById(R.id.google_fit).performClick();
        main.onBackPressed();
        await(() -> broadcasts[0] == 1);
        // Matched by date prefix: some sent entry is dated six days ago.
        assertTrue(backend.steps.stream().anyMatch(e -> e.get("date_time").getAsString().startsWith(day(-6))));
    }

    @Test
    public void googleFitFailures() {
        // The consent left out the read scope: the subscription fails.
        signedIn();
        // Permission held but no scopes saved, so the sign-in result leads to the subscription
        // error.
        shadowOf(app).grantPermissions(ACTIVITY_RECOGNITION);
        tap(R.id.google_fit);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, null);
        idle(0);
        // Checked by prefix, since more text can follow in the message.
        assertTrue(dialogText().startsWith(main.getString(R.string.failed_to_subscribe_recording_api)));

        // Signed in with the read scope but offline: the tap alerts no connection.
        signedIn(DataType.TYPE_STEP_COUNT_DELTA.readScope);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(R.id.google_fit);
        assertEquals(main.getString(R.string.no_internet_connection), dialogText());

        // Denied: the rationale's button opens this app's settings.
        shadowOf(app).denyPermissions(ACTIVITY_RECOGNITION);
        tap(R.id.google_fit);
        grant(false);
        assertEquals(main.getString(R.string.grant_activity_permission), dialogText());
        // Dropped so the next started intent read is the settings one from the dialog's button.
        shadowOf(main).clearNextStartedActivities();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        // No failure path uploaded anything.
        assertTrue(backend.steps.isEmpty());
    }

    @Test
    public void samsungHealthStepsReachTheBackend() throws Exception {
        installHealthApp();
        // Read access on the step-count type is granted in advance.
        HealthPermissionManager.grants.put(new HealthPermissionManager.HealthPermissionKey(
                "com.samsung.health.step_count", HealthPermissionManager.HealthPermissionType.READ), true);
        // Two records today: 1200 + 300 = 1500, sent as one entry.
        HealthDataStore.addStepRecord(System.currentTimeMillis(), 1200);
        HealthDataStore.addStepRecord(System.currentTimeMillis(), 300);
        tap(R.id.samsung_health);
        // One entry for today, stamped at its midnight, holding the records' sum.
        await(() -> backend.steps.size() == 1);
        assertEquals(1500, backend.steps.get(0).get("value").getAsInt());
        assertTrue(backend.steps.get(0).get("date_time").getAsString().startsWith(day(0) + " 00:00:00"));
        assertTrue(app.isSamsungHealthConnected());
        assertTrue(app.prefs.getBoolean("is_samsung_health_enabled", false));
        // A new record reaches the observer, which uploads the new total.
        HealthDataStore.addStepRecord(System.currentTimeMillis(), 200);
        await(() -> backend.steps.size() == 2);
        // 1500 + 200 = 1700.
        assertEquals(1700, backend.steps.get(1).get("value").getAsInt());

        // A restart (a new process: no observers) keeps the saved flag; the control connects again.
        controller.pause().stop().destroy();
        HealthDataObserver.observers.clear();
        HealthDataBinder.watcher.registered.clear();
        launch();
        tap(R.id.samsung_health);
        await(() -> backend.steps.size() == 3);
        // The reconnect sends the same day total again, 1700.
        assertEquals(1700, backend.steps.get(2).get("value").getAsInt());

        // A tap while connected disconnects: observers and binder registrations are removed and
        // the connection flag turns off.
        tap(R.id.samsung_health);
        assertTrue(HealthDataObserver.observers.isEmpty());
        assertTrue(HealthDataBinder.watcher.registered.isEmpty());
        assertFalse(app.isSamsungHealthConnected());

        // After the disconnect, a tap connects again and uploads the day's new total.
        HealthDataStore.addStepRecord(System.currentTimeMillis(), 333);
        tap(R.id.samsung_health);
        await(() -> backend.steps.size() == 4);
        // 1700 + 333 = 2033.
        assertEquals(2033, backend.steps.get(3).get("value").getAsInt());
        assertTrue(app.isSamsungHealthConnected());
    }

    @Test
    public void samsungHealthFailures() {
        // No health package is installed yet, so the tap fails with the install message; idle(10)
        // lets that message arrive.
        tap(R.id.samsung_health);
        idle(10);
        assertEquals(main.getString(R.string.install_shealth), dialogText());
        // A failure that arrives while paused shows nothing.
        int shown = ShadowDialog.getShownDialogs().size();
        main.findViewById(R.id.samsung_health).performClick();
        controller.pause();
        idle(10);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        controller.resume();

        installHealthApp();
        // Consent refused: the dialog asks for the permissions and the app stays disconnected.
        HealthPermissionManager.refuse = true;
        tap(R.id.samsung_health);
        assertEquals(main.getString(R.string.all_permission_acquired), dialogText());
        assertFalse(app.isSamsungHealthConnected());
        // After the refusal, a later tap reaches the store again and asks the consent anew.
        HealthPermissionManager.refuse = false;
        tap(R.id.samsung_health);
        assertTrue(app.isSamsungHealthConnected());
    }

    void tap(int id) {
        // Clicks by id and runs only the tasks due now; later work needs idle or await.
        main.findViewById(id).performClick();
        idle(0);
    }

    void idle(long millis) {
        // Advances the paused clock by millis and runs what falls due; 0 runs only what is already
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Answers permission 300 as a device does after its dialog. */
    void grant(boolean granted) {
        // Grants in the shadow first so later permission checks agree with the result, then
        // delivers the answer under code 300.
        if (granted) shadowOf(app).grantPermissions(ACTIVITY_RECOGNITION);
        main.onRequestPermissionsResult(300, new String[]{ACTIVITY_RECOGNITION},
                new int[]{granted ? PERMISSION_GRANTED : PERMISSION_DENIED});
        idle(0);
    }

    void signedIn(String... scopes) {
        // With no scopes passed the set is empty: signed in without any grant.
        app.getSharedPreferences(GoogleSignInUtils.PREFS, Context.MODE_PRIVATE).edit().putString("account_name", "a@x.org")
                .putStringSet("scopes", new HashSet<>(Arrays.asList(scopes))).commit();
    }

    void installHealthApp() {
        PackageInfo info = new PackageInfo();
        // The package carries the name and signature HealthDataStore defines, and a binder answers
        // bindService for its service.
        info.packageName = HealthDataStore.healthPackageName;
        info.signatures = new Signature[]{new Signature(HealthDataStore.HEALTH_APP_SIGNATURE)};
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(info.packageName, "HealthService"), new Binder());
    }

    String dialogText() {
        // Message view of the latest dialog; throws when there is no dialog or no message view.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Retrofit's callbacks come to the main looper after real HTTP. */
    void await(BooleanSupplier done) throws InterruptedException {
        // At most 100 passes of about 50 ms, roughly five seconds; the final assert fails the test
        // if the condition never held.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            idle(0);
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    static long midnight(int days) {
        // Epoch millis of local midnight, days from today; negative values go back in time.
        return LocalDate.now().plusDays(days).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static String day(int days) {
        // ISO year-month-day, matched as a prefix of date_time and compared with the last-upload
        // value.
        return LocalDate.now().plusDays(days).toString();
    }
}
