// Stand-in for the Crashlytics analytics hook (not served under this name).
package analytics;

import android.os.Bundle;

public interface AnalyticsHook {
    void logEventWithOrigin(Bundle params);
}
