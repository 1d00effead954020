package unnamed;

import android.os.Bundle;

/** Receives the app's analytics events. */
public interface AnalyticsListener {
    void logEvent(String name, Bundle bundle);
}
