// Stand-in for the ads SDK (not served): a full-screen ad; a load succeeds when the device has an
// active network and fails when it has none.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import adclient.RemoteInterstitial;

import adsdk.LoadError;
import adsdk.LoadRequest;

import adutil.AdsLog;

public abstract class Interstitial {
    public static void load(Activity activity, String unitId, LoadRequest request, InterstitialCallback callback) {
        AdsLog.debug("Interstitial " + unitId + " requested");
        // Unlike the ads SDK, this answers synchronously, failing only without an active network.
        if (((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() == null) {
            callback.onFailedToLoad(new LoadError(LoadError.NETWORK_ERROR, "No network"));
            return;
        }
        callback.onLoaded(new LoadedInterstitial(new RemoteInterstitial()));
    }
}
