/*
 * Receives the result of an interstitial load started by InterstitialLoader and stores it on that
 * loader. A failure logs the message and clears interstitial, so showInterstitialIfDue requests a
 * new one. A success stores the loaded ad and attaches an InterstitialContentCallback to it.
 */
package app.ads;

import android.os.RemoteException;

import adclient.CallbackAdapter;
import adclient.RemoteInterstitial;

import adsdk.LoadError;

import adutil.AdsLog;

import interstitial.InterstitialCallback;
import interstitial.LoadedInterstitial;

import app.logging.AppLogger;

public final class AdLoadCallback extends InterstitialCallback {
    public final InterstitialLoader loader;

    public AdLoadCallback(InterstitialLoader interstitialLoader) {
        this.loader = interstitialLoader;
    }

    @Override // interstitial.InterstitialCallback
    public final void onFailedToLoad(LoadError loadError) {
        AppLogger.log("onAdFailedToLoad" + ((String) loadError.message));
        this.loader.interstitial = null;
    }

    @Override // interstitial.InterstitialCallback
    public final void onLoaded(Object obj) {
        LoadedInterstitial interstitial = (LoadedInterstitial) obj;
        this.loader.interstitial = interstitial;
        InterstitialContentCallback callback = new InterstitialContentCallback(this);
        try {
            RemoteInterstitial remoteInterstitial = interstitial.remote;
            // The content callback is attached only when the ad has a remote object; a
            // RemoteException here is logged and the stored ad is kept.
            if (remoteInterstitial != null) {
                remoteInterstitial.setContentCallback(new CallbackAdapter(callback));
            }
        } catch (RemoteException e) {
            AdsLog.warn("#007 Could not call remote method.", e);
        }
    }
}
