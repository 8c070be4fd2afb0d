// Stand-in for the consent SDK (not served): the consent info request; here consent is not
// required. The info is updated and success reported on the main thread, after the caller has
// returned.
package consentsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import callbacks.FailureCallback;

import consentparams.RequestParameters;

public final class ConsentRequestTask implements Runnable {
    public final ConsentModule module;
    public final Activity activity;
    public final RequestParameters parameters;
    public final ConsentInfoUpdateListener onSuccess;
    public final FailureCallback onFailure;

    public ConsentRequestTask(ConsentModule module, Activity activity, RequestParameters parameters, ConsentInfoUpdateListener onSuccess, FailureCallback onFailure) {
        this.module = module;
        this.activity = activity;
        this.parameters = parameters;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void run() {
        // Unlike the consent SDK, this contacts no server, always reports consent not required,
        // and never calls onFailure.
        new Handler(Looper.getMainLooper()).post(() -> {
            ((ConsentState) module.component.get()).onInfoUpdated(false);
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }
}
