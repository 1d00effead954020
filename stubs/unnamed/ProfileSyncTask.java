package unnamed;

// Stands in for the crash-reporting SDK's user-id save: writes the current user id to a file.

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import utils.AppController;

public class ProfileSyncTask implements Runnable {
    /** In the app's files folder; empty when there is no user. */
    public static final String USER_FILE = "crash_user_id";
    public final ProfileCache cache;

    public ProfileSyncTask(AppDataRoot root, ProfileCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        String user = cache.currentUser == null ? "" : cache.currentUser;
        try (FileOutputStream out = new FileOutputStream(new File(AppController.getInstance().getFilesDir(), USER_FILE))) {
            out.write(user.getBytes("UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
