package unnamed;

// Stands in for the crash-reporting SDK's data root: the user cache and the executor that saves it.

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppDataRoot {
    public final ProfileCache profileCache = new ProfileCache();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
}
