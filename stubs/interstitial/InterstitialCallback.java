// Stand-in for the ads SDK (not served): told how an interstitial load ended.
package interstitial;

import adsdk.LoadError;

public abstract class InterstitialCallback {
    public abstract void onFailedToLoad(LoadError error);

    public abstract void onLoaded(Object ad);
}
