// Stand-in for the ads SDK (not served): a loaded interstitial; showing it only records and logs,
// then tells its content callback that the ad was closed.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import adclient.RemoteInterstitial;

import adutil.AdsLog;

import interstitial.Interstitial;

public class nm extends Interstitial {
    public RemoteInterstitial c;
    public int shown;

    public nm(RemoteInterstitial c) {
        this.c = c;
    }

    public void b(Activity activity) {
        shown++;
        AdsLog.debug("Interstitial shown over " + activity.getLocalClassName());
        if (c != null && c.contentCallback != null) {
            c.contentCallback.callback.onAdDismissed();
        }
    }
}
