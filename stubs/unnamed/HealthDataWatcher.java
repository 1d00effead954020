package unnamed;

// Stands in for the Samsung Health SDK's data watcher: keeps the observers registered per data type
// and sends them the type whose records changed.

import android.os.Handler;
import android.os.RemoteException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HealthDataWatcher {
    /** Each registered observer's binder with the data type it watches. */
    public final Map<Handler, String> registered = new ConcurrentHashMap<>();

    public void registerObserver(String packageName, String dataType, Handler binder) {
        registered.put(binder, dataType);
    }

    public void unregisterObserver(String packageName, Handler binder) throws RemoteException {
        registered.remove(binder);
    }

    public void notifyChange(String dataType) {
        for (Map.Entry<Handler, String> entry : registered.entrySet()) {
            if (entry.getValue().equals(dataType)) {
                entry.getKey().obtainMessage(0, dataType).sendToTarget();
            }
        }
    }
}
