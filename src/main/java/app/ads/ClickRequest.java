/*
 * Starts the ads once the SDK reports it is ready. The listener reads the controller's settings
 * and asks that same controller for a banner and an interstitial load, each behind its own switch.
 */
package app.ads;

import adclient.InitCompleteListener;

import app.settings.AppSettings2;

/**
 * Told when the ads SDK has finished initialising: starts the banner and the interstitial, as the
 * settings allow.
 */
public final class ClickRequest implements InitCompleteListener {
    public final AdController controller;

    public ClickRequest(AdController adController) {
        this.controller = adController;
    }

    @Override
    public final void onInitializationComplete(Object status) {
        // The status object is ignored. The two checks are independent, so either ad can run
        // without the other.
        AppSettings2 settings = (AppSettings2) controller.settings;
        if (settings.bannerEnabled) {
            controller.showBanner();
        }
        if (settings.interstitialEnabled) {
            controller.loadInterstitial();
        }
    }
}
