package unnamed;

// Stands in for the Remote Config value store: each cache is a JSON object file in the app's files
// folder; the activated one is what a fetch would have stored (tries and tests write it).

import android.util.AtomicFile;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import org.json.JSONObject;

import utils.AppController;

public class RemoteConfigStore {
    public interface Listener {
        void onValueUsed(String key, JSONObject configs);
    }

    public static final String ACTIVATED_FILE = "remote_config_activated.json";
    public static final Pattern TRUE_PATTERN = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern FALSE_PATTERN = Pattern.compile("^(|0|false|f|no|n|off)$", Pattern.CASE_INSENSITIVE);

    public final String activatedCache = ACTIVATED_FILE;
    /** Empty unless a try or test writes it. */
    public final String defaultsCache = "remote_config_defaults.json";
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    /** The cache file's values, or null when it is missing or unreadable. */
    public static JSONObject getConfigsFromCache(String cache) {
        File file = new File(AppController.getInstance().getFilesDir(), cache);
        try {
            return new JSONObject(new String(new AtomicFile(file).readFully(), "UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }

    /** The key's value in the cache, or null. */
    public static String getStringFromCache(String cache, String key) {
        JSONObject configs = getConfigsFromCache(cache);
        return configs == null ? null : configs.optString(key, null);
    }

    public void callListeners(String key, JSONObject configs) {
        for (Listener listener : listeners) {
            listener.onValueUsed(key, configs);
        }
    }
}
