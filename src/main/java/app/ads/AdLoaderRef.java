package app.ads;

import android.app.Activity;

import consent.ConsentForm;

import consentsdk.ConsentInfoUpdateListener;

/**
 * Carries the controller into callbacks and delayed tasks.
 */
public final class AdLoaderRef implements ConsentInfoUpdateListener {
    public final AdController controller;

    public AdLoaderRef(AdController adController) {
        this.controller = adController;
    }

    /**
     * The consent info is up to date: the consent form is shown if one is required, and
     * ConsentListener is told when it closes.
     */
    @Override // consentsdk.ConsentInfoUpdateListener
    public final void onConsentInfoUpdateSuccess() {
        ConsentForm.loadAndShowIfRequired((Activity) this.controller.activity, new ConsentListener(this.controller));
    }
}
