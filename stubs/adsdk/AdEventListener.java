// Stand-in for the ads SDK (not served): the banner's event listener.
package adsdk;

public abstract class AdEventListener {
    public abstract void onFailedToLoad(LoadError error);
}
