package unnamed;

// Stands in for the Samsung Health SDK's HealthDataObserver: onChange runs on the main looper when
// records of a watched data type change.

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public abstract class HealthDataObserver {
    /** Every observer added and not yet removed; changed under its own lock. */
    public static final List<HealthDataObserver> observers = new ArrayList<>();

    /** What the data watcher sends the changed type to. */
    public final Handler binder = new Handler(Looper.getMainLooper(), msg -> {
        onChange((String) msg.obj);
        return true;
    });

    public abstract void onChange(String dataTypeName);

    public static void addObserver(HealthDataStore store, String dataType, HealthDataObserver observer) {
        checkObserver(observer);
        synchronized (observers) {
            observers.add(observer);
            HealthDataStore.getStoreInterface(store).getDataWatcher()
                    .registerObserver(store.context.getPackageName(), dataType, observer.binder);
        }
    }

    public static void checkObserver(HealthDataObserver observer) {
        if (observer == null) {
            throw new IllegalArgumentException("observer is null");
        }
    }
}
