/*
 * Runs when the consent form closes or is not needed. It logs any consent error with its code and
 * message. It then shows the banner and loads the interstitial if the consent state now allows ad
 * requests. AdLoaderRef creates it after consent info updates.
 */
package app.ads;

import consent.ConsentError;
import consent.FormDismissedListener;

import app.logging.AppLogger;

import app.settings.AppSettings2;

public final class ConsentListener implements FormDismissedListener {
    public final AdController controller;

    public ConsentListener(AdController adController) {
        this.controller = adController;
    }

    @Override // consent.FormDismissedListener
    public final void onConsentFormDismissed(ConsentError consentError) {
        if (consentError != null) {
            AppLogger.log("Consent gathering failed".concat(consentError.code + ": " + consentError.message));
        }
        AdController adController = this.controller;
        if (((AppSettings2) adController.settings).consentState.canRequestAds()) {
            adController.showBanner();
            adController.loadInterstitial();
        }
    }
}
