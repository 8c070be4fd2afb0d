// Stand-in for the ads SDK (not served): the overlay launch settings, each at its default.
package adclient;

import java.util.HashMap;
import java.util.Map;

public final class AdsSettings {
    public static final AdsSettings instance = new AdsSettings();

    public final Map<AdFlag, Object> flags = new HashMap<>();

    private AdsSettings() {
        flags.put(SdkFlags.REPORT_OVERLAY_LAUNCH, SdkFlags.REPORT_OVERLAY_LAUNCH.defaultValue);
    }
}
