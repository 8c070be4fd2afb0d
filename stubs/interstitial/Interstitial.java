// Stand-in for the ads SDK (not served): a full-screen ad; a load fails at once (no network here).
package interstitial;

import android.app.Activity;

import adsdk.LoadError;
import adsdk.LoadRequest;

import adutil.AdsLog;

public abstract class Interstitial {
    public static void load(Activity activity, String unitId, LoadRequest request, InterstitialCallback callback) {
        AdsLog.debug("Interstitial " + unitId + " requested; no network in this build");
        callback.onFailedToLoad(new LoadError(LoadError.NETWORK_ERROR, "No ad network in this build"));
    }
}
