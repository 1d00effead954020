package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import utils.AppController;

/**
 * The signed-in user's settings, kept in the preference file "user_preferences": ids, programme
 * modes and switches, the theme colour. The step-source flags live in AppController's file.
 */
public class UserPreferences {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public UserPreferences(Context context) {
        prefs = context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /** A wrapper over the same file; the framework keeps one SharedPreferences per file. */
    public static UserPreferences getInstance(Context context) {
        return new UserPreferences(context.getApplicationContext());
    }

    public String getUserId() {
        return prefs.getString("user_id", "");
    }

    public void setUserId(String userId) {
        editor.putString("user_id", userId).commit();
    }

    public String getProfileUserId() {
        return prefs.getString("profile_user_id", "");
    }

    /** A "#RRGGBB" colour; colorPrimary until the programme sets its own. */
    public String getThemeColor() {
        return prefs.getString("theme_color", "#1565C0");
    }

    public boolean isRewardsOnly() {
        return prefs.getBoolean("is_rewards_only", false);
    }

    /** 0 hides appreciation; -1 (unset) and the other modes show it. */
    public int getAppreciationMode() {
        return prefs.getInt("appreciation_mode", -1);
    }

    public boolean isAllocatePointsEnabled() {
        return prefs.getBoolean("is_allocate_points_enabled", false);
    }

    public boolean isNewsFeedEnabled() {
        return prefs.getBoolean("is_news_feed_enabled", false);
    }

    public String getOrganizationName() {
        return prefs.getString("organization_name", "");
    }

    public void setCurrentScreen(int screen) {
        editor.putInt("current_screen", screen).commit();
    }

    /** Kept in AppController's file, where MainActivity.onCreate reads it. */
    public void setGoogleFitEnabled(boolean enabled) {
        AppController.getInstance().prefs.edit().putBoolean("is_google_fit_enabled", enabled).commit();
    }
}
