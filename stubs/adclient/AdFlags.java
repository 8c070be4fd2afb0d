// Stand-in for the ads SDK (not served): the SDK's flag values, each at its default.
package adclient;

import java.util.HashMap;
import java.util.Map;

public final class AdFlags {
    public static final AdFlags instance = new AdFlags();

    public final Map<AdFlag, Object> values = new HashMap<>();

    private AdFlags() {
        values.put(SdkFlags.THREADED_INIT, SdkFlags.THREADED_INIT.defaultValue);
    }
}
