package unnamed;

/** Told when a step data source was connected or changed. */
public interface DataSourceListener {
    void onSyncRequested();
}
