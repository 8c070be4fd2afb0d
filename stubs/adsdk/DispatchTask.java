// Stand-in for the ads SDK (not served): relays a connection failure to its owner.
package adsdk;

import app.ads.AdController;

import com.google.android.gms.common.ConnectionResult;

public final class DispatchTask implements Runnable {
    public final AdController owner;
    public final ConnectionResult result;
    public final int what;
    public final boolean flag;

    public DispatchTask(AdController owner, ConnectionResult result, int what, boolean flag) {
        this.owner = owner;
        this.result = result;
        this.what = what;
        this.flag = flag;
    }

    @Override
    public void run() {
        owner.notifyConnectionFailed(result);
    }
}
