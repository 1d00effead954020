/*
 * Forwards each logged event name and bundle to the wrapped analytics client, always with "clx" as
 * the first argument.
 */
package unnamed;

import android.os.Bundle;

public class AnalyticsEventForwarder implements AnalyticsListener {
    public final AnalyticsClient analytics;

    public AnalyticsEventForwarder(AnalyticsClient analytics) {
        this.analytics = analytics;
    }

    @Override
    public void logEvent(String name, Bundle bundle) {
        analytics.logEvent("clx", name, bundle);
    }
}
