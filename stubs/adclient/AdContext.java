// Stand-in for the ads SDK (not served): a context holder the SDK makes during initialization.
package adclient;

import android.content.Context;

public final class AdContext {
    public final Context context;

    public AdContext(Context context) {
        this.context = context.getApplicationContext();
    }
}
