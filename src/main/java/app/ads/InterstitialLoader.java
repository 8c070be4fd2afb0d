package app.ads;

import android.app.Activity;

import adsdk.LoadRequest;
import adsdk.RequestBuilder;

import interstitial.Interstitial;
import interstitial.LoadedInterstitial;

import app.settings.AppSettings2;

import app.base.DialogHost;

public final class InterstitialLoader {
    public static final AppSettings2 settings = AppSettings2.getInstance();
    public final Activity activity;
    public LoadedInterstitial interstitial;

    public InterstitialLoader(DialogHost dialogHost) {
        this.activity = dialogHost;
    }

    public final void loadInterstitial() {
        // Loads only once consent setup set ready and a loader sits in interstitialLoader. Otherwise
        // the call does nothing.
        if (settings.ready && settings.interstitialLoader != null) {
            Interstitial.load(this.activity, "ca-app-pub-0000000000000000/0000000000", new LoadRequest(new RequestBuilder(4)), new AdLoadCallback(this));
        }
    }
}
