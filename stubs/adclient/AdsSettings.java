// Stand-in for the ads SDK (not served): the overlay launch settings, each at its default.
package adclient;

import com.google.android.gms.internal.ads.kh;
import com.google.android.gms.internal.ads.oh;

import java.util.HashMap;
import java.util.Map;

public final class AdsSettings {
    public static final AdsSettings instance = new AdsSettings();

    public final Map<kh, Object> flags = new HashMap<>();

    private AdsSettings() {
        flags.put(oh.ld, oh.ld.defaultValue);
    }
}
