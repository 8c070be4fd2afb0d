// Stand-in for the ads SDK (not served): keeps the init callback and adapter factory.
package adclient;

import com.google.android.gms.internal.ads.qa0;
import com.google.android.gms.internal.ads.tn;

public final class SettingsManager {
    public qa0 initCallback;
    public tn adapterFactory;

    public void setInitCallback(qa0 initCallback) {
        this.initCallback = initCallback;
    }

    public void setAdapterFactory(tn adapterFactory) {
        this.adapterFactory = adapterFactory;
    }
}
