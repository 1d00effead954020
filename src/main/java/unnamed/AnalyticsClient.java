package unnamed;

import android.os.Bundle;

/** The analytics service that events are logged to, each with the origin that sent it. */
public interface AnalyticsClient {
    void logEvent(String origin, String name, Bundle params);
}
