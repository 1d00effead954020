package unnamed;

// Stands in for the crash-reporting SDK's component holder that leads to its user store.
public class AppDependencies {
    public static AppDependencies instance;
    public final Components components = new Components();

    public static synchronized AppDependencies getInstance() {
        if (instance == null) {
            instance = new AppDependencies();
        }
        return instance;
    }

    public static class Components {
        public final AppDataRoot dataRoot = new AppDataRoot();
    }
}
