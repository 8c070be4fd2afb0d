// Stand-in for the ads SDK (not served): a banner view that shows nothing.
package adsdk;

import android.content.Context;

import adutil.AdsLog;

public class BannerView extends BaseAdView {
    public String adUnitId;
    public AdEventListener adListener;
    public LoadRequest lastRequest;
    public int loadCount;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdEventListener adListener) {
        this.adListener = adListener;
    }

    /** Records the request; nothing is fetched. */
    public void load(LoadRequest request) {
        lastRequest = request;
        loadCount++;
        AdsLog.debug("Banner " + adUnitId + " (" + adSize + ") requested; no network in this build");
    }
}
