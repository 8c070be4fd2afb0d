/*
 * Links a loaded interstitial's dismissal back to its loader. The callback keeps the load callback
 * only to reach the loader whose interstitial field it clears.
 */
package app.ads;

import adclient.ContentCallback;

/**
 * The full-screen content callback of a loaded interstitial. A closed ad is cleared, so the next
 * due point loads a new one instead of showing this one again.
 */
public final class InterstitialContentCallback extends ContentCallback {
    public final AdLoadCallback loadCallback;

    public InterstitialContentCallback(AdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override // adclient.ContentCallback
    public final void onAdDismissed() {
        // With the field null, nothing is left to show until a new load fills it again.
        this.loadCallback.loader.interstitial = null;
    }
}
