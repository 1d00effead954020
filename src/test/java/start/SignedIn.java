package start;

import android.app.Application;

import backend.Backend;

import java.io.IOException;

import org.robolectric.RuntimeEnvironment;

/** A signed-in user's settings, with the app's base URL on a backend stand-in at a free loopback port. */
public final class SignedIn {
    public static Backend start() throws IOException {
        Backend backend = Backend.start(0);
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("app_controller", 0).edit()
                .putString("base_url", backend.baseUrl()).putString("access_token", "t").commit();
        app.getSharedPreferences("user_preferences", 0).edit().putBoolean("is_data", true).commit();
        return backend;
    }
}
