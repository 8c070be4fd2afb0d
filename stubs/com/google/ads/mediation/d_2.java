// Stand-in for the ads SDK (not served): the full-screen content callback of a loaded interstitial.
package com.google.ads.mediation;

import interstitial.InterstitialCallback;

public final class d_2 {
    public final InterstitialCallback loadCallback;

    public d_2(InterstitialCallback loadCallback) {
        this.loadCallback = loadCallback;
    }
}
