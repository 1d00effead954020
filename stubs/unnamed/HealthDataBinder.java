package unnamed;

// Stands in for the Samsung Health SDK's store interface (the bound service): gives its data watcher.
public class HealthDataBinder {
    /** The health service's one watcher, shared by every connection. */
    public static final HealthDataWatcher watcher = new HealthDataWatcher();

    public HealthDataWatcher getDataWatcher() {
        return watcher;
    }
}
