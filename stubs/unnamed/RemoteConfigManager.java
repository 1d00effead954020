package unnamed;

// Stands in for the Remote Config client: reads the activated values, then the defaults.
public class RemoteConfigManager {
    public static RemoteConfigManager instance;
    public final RemoteConfigStore configStore = new RemoteConfigStore();

    public static synchronized RemoteConfigManager getInstance() {
        if (instance == null) {
            instance = new RemoteConfigManager();
        }
        return instance;
    }

    /** The activated value, else the default, else "". */
    public String getString(String key) {
        String value = RemoteConfigStore.getStringFromCache(configStore.activatedCache, key);
        if (value == null) {
            value = RemoteConfigStore.getStringFromCache(configStore.defaultsCache, key);
        }
        return value == null ? "" : value;
    }
}
