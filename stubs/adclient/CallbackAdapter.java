// Stand-in for the ads SDK (not served): wraps a full-screen content callback for the remote ad.
package adclient;

import com.google.ads.mediation.d_2;

public final class CallbackAdapter {
    public final d_2 callback;

    public CallbackAdapter(d_2 callback) {
        this.callback = callback;
    }
}
