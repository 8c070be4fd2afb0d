package com.google.ads.mediation;

import adclient.ContentCallback;

import app.ads.AdLoadCallback;

/**
 * The full-screen content callback of a loaded interstitial. A closed ad is cleared, so the next
 * due point loads a new one instead of showing this one again.
 */
public final class d_2 extends ContentCallback {
    public final AdLoadCallback loadCallback;

    public d_2(AdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override // adclient.ContentCallback
    public final void onAdDismissed() {
        this.loadCallback.loader.interstitial = null;
    }
}
