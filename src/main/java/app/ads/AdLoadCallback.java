package app.ads;

import android.os.RemoteException;

import adclient.CallbackAdapter;
import adclient.RemoteInterstitial;

import adsdk.LoadError;

import adutil.AdsLog;

import com.google.android.gms.internal.ads.nm;

import interstitial.Interstitial;
import interstitial.InterstitialCallback;

import app.logging.AppLogger;

public final class AdLoadCallback extends InterstitialCallback {
    public final InterstitialLoader loader;

    public AdLoadCallback(InterstitialLoader interstitialLoader) {
        this.loader = interstitialLoader;
    }

    /**
     * Clearing the ad makes showInterstitialIfDue request a new one instead of reusing this
     * reference.
     */
    @Override // interstitial.InterstitialCallback
    public final void onFailedToLoad(LoadError loadError) {
        AppLogger.log("onAdFailedToLoad" + ((String) loadError.message));
        this.loader.interstitial = null;
    }

    @Override // interstitial.InterstitialCallback
    public final void onLoaded(Object obj) {
        nm nmVar = (nm) ((Interstitial) obj);
        this.loader.interstitial = nmVar;
        InterstitialContentCallback callback = new InterstitialContentCallback(this);
        nmVar.getClass();
        try {
            if (false) {
                throw (RemoteException) null;
            }
            RemoteInterstitial remoteInterstitial = nmVar.c;
            if (remoteInterstitial != null) {
                remoteInterstitial.setContentCallback(new CallbackAdapter(callback));
            }
        } catch (RemoteException e) {
            // A remote failure is only logged, and the stored ad is kept.
            AdsLog.warn("#007 Could not call remote method.", e);
        }
    }
}
