package unnamed;

// Stands in for the Samsung Health SDK's HealthPermissionManager: keeps the grants per key, as the
// health app does, and asks a stand-in consent (grants unless refuse is set) for requested ones.

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class HealthPermissionManager {
    /** Set by a try or test: the consent then refuses every requested permission. */
    public static boolean refuse;
    /** The health app's grants, kept across connections. */
    public static final Map<HealthPermissionKey, Boolean> grants = new HashMap<>();

    public HealthPermissionManager(HealthDataStore store) {
    }

    public Map<HealthPermissionKey, Boolean> isPermissionAcquired(Set<HealthPermissionKey> keys) {
        Map<HealthPermissionKey, Boolean> result = new HashMap<>();
        for (HealthPermissionKey key : keys) {
            result.put(key, Boolean.TRUE.equals(grants.get(key)));
        }
        return result;
    }

    /** The consent's answer reaches the result listener on the main looper. */
    public HealthResultHolder<PermissionResult> requestPermissions(Set<HealthPermissionKey> keys, Activity activity) {
        for (HealthPermissionKey key : keys) {
            grants.put(key, !refuse);
        }
        return new HealthResultRequest<>(new PermissionResult(isPermissionAcquired(keys)));
    }

    /** The SDK decodes a parcel here; the stand-in's result data is already the map. */
    public static Map<HealthPermissionKey, Boolean> getResultMap(Map<HealthPermissionKey, Boolean> resultData) {
        return resultData;
    }

    public enum HealthPermissionType {
        READ
    }

    public static class HealthPermissionKey {
        public final String key;

        public HealthPermissionKey(String dataType, HealthPermissionType permissionType) {
            key = dataType + ":" + permissionType;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof HealthPermissionKey && ((HealthPermissionKey) o).key.equals(key);
        }

        @Override
        public int hashCode() {
            return key.hashCode();
        }
    }

    public static class PermissionResult {
        public final Map<HealthPermissionKey, Boolean> resultData;

        public PermissionResult(Map<HealthPermissionKey, Boolean> resultData) {
            this.resultData = resultData;
        }
    }
}
