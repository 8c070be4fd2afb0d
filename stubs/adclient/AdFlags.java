// Stand-in for the ads SDK (not served): the SDK's flag values, each at its default.
package adclient;

import com.google.android.gms.internal.ads.kh;
import com.google.android.gms.internal.ads.oh;

import java.util.HashMap;
import java.util.Map;

public final class AdFlags {
    public static final AdFlags instance = new AdFlags();

    public final Map<kh, Object> values = new HashMap<>();

    private AdFlags() {
        values.put(oh.rb, oh.rb.defaultValue);
    }
}
