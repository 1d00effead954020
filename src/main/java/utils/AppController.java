/*
 * Keeps the process-wide instance in a static field once Android creates the application, and
 * opens the "app_controller" preference file that every getter and setter here reads or writes.
 * Other code reaches it through getInstance, so those calls are only valid after onCreate has run.
 * It also hosts helpers that show a dialog or a snackbar on a given activity, a connectivity check
 * and a link launcher.
 */
package utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.rewardz.pru_benefits_flex.R;

/**
 * The application class named in the manifest. Its preference file holds the session (base URL,
 * access token) and the step-source flags; clearData() empties it on logout.
 */
public class AppController extends Application {
    public static AppController instance;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public static synchronized AppController getInstance() {
        // Returns null until onCreate has set the instance.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else in the process can call getInstance.
        instance = this;
        prefs = getSharedPreferences("app_controller", Context.MODE_PRIVATE);
        // A single shared editor; the setters below open their own editors instead.
        editor = prefs.edit();
    }

    /** The REST API's root, ending in "/"; the "base_url" setting points it at a server. */
    public String getBaseUrl() {
        // The stored "base_url" wins; without one the value from resources is used.
        return prefs.getString("base_url", getString(R.string.base_url));
    }

    public String getAccessToken() {
        return prefs.getString("access_token", "");
    }

    public static boolean isNetworkAvailable() {
        // Static but uses the instance, so it fails with NullPointerException before onCreate.
        ConnectivityManager cm = (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null info, which counts as offline.
        return info != null && info.isConnected();
    }

    public void showAlertDialog(Activity activity, boolean cancelable, String title, String message) {
        // Showing a dialog on a finishing activity can fail, so the call is skipped.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.okay, null)
                .show();
    }

    /** A short message over the screen, on the given colour resource. */
    public void showMessage(Activity activity, int colour, String title, String message) {
        // Title and message share one snackbar on two lines, on the activity's content root.
        Snackbar.make(activity.findViewById(android.R.id.content), title + "\n" + message, Snackbar.LENGTH_LONG)
                .setBackgroundTint(ContextCompat.getColor(activity, colour))
                .setTextColor(Color.WHITE)
                .show();
    }

    /** As above, red for an error and green otherwise. */
    public void showMessage(Activity activity, boolean isError, String title, String message) {
        showMessage(activity, isError ? android.R.color.holo_red_dark : android.R.color.holo_green_dark, title, message);
    }

    public boolean isSamsungHealthConnected() {
        return prefs.getBoolean("is_samsung_health_connected", false);
    }

    public void setSamsungHealthConnected(boolean connected) {
        // commit writes synchronously on the calling thread; its result is not checked.
        prefs.edit().putBoolean("is_samsung_health_connected", connected).commit();
    }

    public void setSamsungHealthEnabled(boolean enabled) {
        prefs.edit().putBoolean("is_samsung_health_enabled", enabled).commit();
    }

    public void setGoogleFitSelected(boolean selected) {
        prefs.edit().putBoolean("is_google_fit_selected", selected).commit();
    }

    public void setGoogleFitConnected(boolean connected) {
        prefs.edit().putBoolean("is_google_fit_connected", connected).commit();
    }

    public void setOtherTrackerSelected(boolean selected) {
        prefs.edit().putBoolean("is_other_tracker_selected", selected).commit();
    }

    /** The day (yyyy-MM-dd) of the last successful Google Fit upload, or "". */
    public String getLastUpdatedGfitSteps() {
        return prefs.getString("last_updated_gfit_steps", "");
    }

    public void clearData() {
        // Removes every key, including any "base_url" override and the step-source flags, so the
        // next read falls back to defaults.
        prefs.edit().clear().commit();
    }

    public static void openStoreUrl(String url, Activity activity) {
        // With no app able to view the URL, startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
