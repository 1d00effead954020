/*
 * Runs execute with the current thread renamed to the formatted name, and restores the old name
 * afterwards even when execute throws.
 */
package unnamed;

import java.util.Locale;

/** A task that names its thread while execute() runs. */
public abstract class NamedRunnable implements Runnable {
    public final String name;

    public NamedRunnable(String format, Object... args) {
        // The name is formatted once, at construction, with Locale.US, so numbers read the same
        // whatever the device locale.
        name = String.format(Locale.US, format, args);
    }

    @Override
    public final void run() {
        Thread thread = Thread.currentThread();
        String oldName = thread.getName();
        thread.setName(name);
        try {
            execute();
        } finally {
            thread.setName(oldName);
        }
    }

    public abstract void execute();
}
