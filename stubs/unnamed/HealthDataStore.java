package unnamed;

// Stands in for the Samsung Health SDK's HealthDataStore (the connection to the health app's service)
// and for the health app's step-count records, which tries and tests add.

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HealthDataStore {
    public interface ConnectionListener {
        void onConnected();
        void onConnectionFailed(HealthConnectionResult result);
    }

    /** The health app's package, whose service a connect binds. */
    public static final String healthPackageName = "com.sec.android.app.shealth";
    /** The health app's signing certificate (hex), made up for the stand-in. */
    public static final String HEALTH_APP_SIGNATURE = "5a1e7c0d9b3f4a6e8c2d";
    /** The health app's step-count records, each {start time millis, count}. */
    public static final List<long[]> stepRecords = new CopyOnWriteArrayList<>();

    public final Context context;
    public final ConnectionListener listener;
    public long connectTimeout;
    /** True from the bind's connect until disconnectService unbinds. */
    public boolean connected;
    /** Takes a failed connect's error code as the message code. */
    public final Handler handler;
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            connected = true;
            listener.onConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public HealthDataStore(Context context, ConnectionListener listener) {
        this.context = context;
        this.listener = listener;
        this.handler = new Handler(Looper.getMainLooper(), msg -> {
            listener.onConnectionFailed(new HealthConnectionResult(msg.what));
            return true;
        });
    }

    public static boolean isValidSignature(Signature[] signatures) {
        for (Signature signature : signatures) {
            if (signature.toCharsString().equals(HEALTH_APP_SIGNATURE)) {
                return true;
            }
        }
        return false;
    }

    public static HealthDataBinder getStoreInterface(HealthDataStore store) {
        return new HealthDataBinder();
    }

    public void disconnectService() {
        if (connected) {
            connected = false;
            context.unbindService(serviceConnection);
        }
    }

    /** Adds a record, as the health app would, and tells the step-count observers. */
    public static void addStepRecord(long timeMillis, long count) {
        stepRecords.add(new long[]{timeMillis, count});
        HealthDataBinder.watcher.notifyChange("com.samsung.health.step_count");
    }

    /** The records from fromMillis on. */
    public List<long[]> readStepCounts(long fromMillis) {
        List<long[]> records = new ArrayList<>();
        for (long[] record : stepRecords) {
            if (record[0] >= fromMillis) {
                records.add(record);
            }
        }
        return records;
    }
}
