// Stand-in for the ads SDK (not served): a loaded interstitial; showing it only records and logs,
// then tells its content callback that the ad was closed.
package interstitial;

import android.app.Activity;

import adclient.RemoteInterstitial;

import adutil.AdsLog;

public class LoadedInterstitial extends Interstitial {
    public RemoteInterstitial remote;
    public int shown;

    public LoadedInterstitial(RemoteInterstitial remote) {
        this.remote = remote;
    }

    /**
     * Unlike the ads SDK, nothing appears on screen; dismissal is reported immediately.
     */
    public void show(Activity activity) {
        shown++;
        AdsLog.debug("Interstitial shown over " + activity.getLocalClassName());
        if (remote != null && remote.contentCallback != null) {
            remote.contentCallback.callback.onAdDismissed();
        }
    }
}
