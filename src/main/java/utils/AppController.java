package utils;

import android.app.Application;

/**
 * The application class named in the manifest; holds the app-wide settings and helpers.
 */
public class AppController extends Application {
    public static AppController instance;

    public static synchronized AppController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
