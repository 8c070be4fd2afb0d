// Stand-in for the consent SDK (not served): the consent info request; here consent is not required.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import callbacks.FailureCallback;

import consentparams.RequestParameters;

import consentsdk.ConsentModule;
import consentsdk.ConsentState;

public final class hv implements Runnable {
    public final ConsentModule module;
    public final Activity activity;
    public final RequestParameters parameters;
    public final Object onSuccess;
    public final FailureCallback onFailure;

    public hv(ConsentModule module, Activity activity, RequestParameters parameters, Object onSuccess, FailureCallback onFailure) {
        this.module = module;
        this.activity = activity;
        this.parameters = parameters;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void run() {
        ((ConsentState) module.component.get()).onInfoUpdated(false);
    }
}
