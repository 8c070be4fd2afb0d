/*
 * Shows ads for one activity and keeps their shared state in the AppSettings2 singleton. The
 * one-argument constructor runs a consent request on the home activity and starts ads only if
 * consent already allows it. Other activities go straight to initializeAds, which starts the SDK
 * once and then shows the banner and loads the interstitial as the settings allow. showBanner puts
 * a network banner into the adView container when online, or a random bundled local ad when
 * offline. The three-argument constructor instead reuses the fields to hold an ApiManager and an
 * ApiKey for the connection-failure methods.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adclient.AdContext;
import adclient.AdapterFactory;
import adclient.AdFlags;
import adclient.AdsInitializer;
import adclient.InitCallback;
import adclient.InitFlags;
import adclient.InitRunnable;
import adclient.SdkFlags;

import adsdk.BannerSize;
import adsdk.BannerView;
import adsdk.BaseAdView;
import adsdk.DispatchTask;
import adsdk.LoadRequest;
import adsdk.RequestBuilder;

import adutil.AdExecutors;
import adutil.AdsLog;

import api.ApiClient;

import apiclient.ApiKey;
import apiclient.ApiManager;
import apiclient.ClientConnection;

import callbacks.FailureCallback;

import com.renbefen.holyquran.R;

import config.AdUnits;

import connection.ConnectionFailedListener;

import consentparams.RequestParameters;

import consentsdk.ConsentModule;
import consentsdk.ConsentProvider;
import consentsdk.ConsentRequestTask;
import consentsdk.ConsentState;

import java.util.Random;
import java.util.concurrent.Executor;

import localads.LocalAd;

import app.settings.AppSettings2;
import app.settings.AssetImageLoader;

import app.base.DialogHost;

/**
 * Fields are plain Objects cast at each use, and the constructor that ran decides their types. Ad
 * methods work only on instances from the one-argument constructor, and connection methods only on
 * instances from the three-argument one.
 */
public final class AdController implements ConnectionFailedListener {
    public Object activity;
    /**
     * A BannerView once showBanner runs online, or the ApiManager from the three-argument
     * constructor; on the ads path it is null until then.
     */
    public Object adView;
    public Object container;
    /**
     * Set by GlobalLayoutListener so the adaptive banner is sized and loaded on the first layout
     * pass only.
     */
    public boolean loaded;
    /**
     * A LocalAd after an offline showBanner, or the ApiKey used by notifyConnectionFailed.
     */
    public Object localAd;
    /**
     * The AppSettings2 singleton on the ads path, or the ApiClient in the three-argument
     * constructor.
     */
    public final Object settings;

    /**
     * Posts a DispatchTask to the ApiManager's handler, so the failure is handled on that
     * handler's thread; adView must hold an ApiManager.
     */
    @Override // connection.ConnectionFailedListener
    public final void onConnectionFailed(com.google.android.gms.common.ConnectionResult result) {
        ((ApiManager) this.adView).handler.post(new DispatchTask(this, result, 10, false));
    }

    /**
     * Only the first call starts SDK initialization. Later calls show the banner and/or load the
     * interstitial, following the bannerEnabled and interstitialEnabled settings.
     */
    public final void initializeAds() {
        // getAndSet returns the earlier value and sets the flag in one call, so only the first
        // caller falls through to SDK setup and later callers act on the current settings.
        if (((AppSettings2) this.settings).initialized.getAndSet(true)) {
            if (((AppSettings2) this.settings).bannerEnabled) {
                showBanner();
            }
            if (((AppSettings2) this.settings).interstitialEnabled) {
                loadInterstitial();
                return;
            }
            return;
        }
        DialogHost dialogHost = (DialogHost) this.activity;
        ClickRequest clickRequest = new ClickRequest(this);
        AdsInitializer initializer = AdsInitializer.getInstance();
        // Under the initializer's lock: if setup is running, queue the ClickRequest and return; if
        // setup already finished, show ads now; otherwise claim setup by setting initializing and
        // queue the request so it is told when setup ends.
        synchronized (initializer.lock) {
            if (initializer.initializing) {
                initializer.pendingListeners.add(clickRequest);
                return;
            }
            if (initializer.initialized) {
                initializer.status();
                AppSettings2 appSettings = (AppSettings2) this.settings;
                if (appSettings.bannerEnabled) {
                    showBanner();
                }
                if (appSettings.interstitialEnabled) {
                    loadInterstitial();
                }
                return;
            }
            initializer.initializing = true;
            initializer.pendingListeners.add(clickRequest);
        }
        if (dialogHost == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        }
        // A RemoteException while connecting or installing the callbacks is logged, and SDK setup
        // still goes on.
        synchronized (initializer.settingsLock) {
            try {
                initializer.connect(dialogHost);
                initializer.settingsManager.setInitCallback(new InitCallback(1, initializer));
                initializer.settingsManager.setAdapterFactory(new AdapterFactory());
            } catch (RemoteException e) {
                AdsLog.error("MobileAdsSettingManager initialization failed", e);
            }
            SdkFlags.initialize(dialogHost);
            // Both flags must be true to leave the calling thread. The Boolean casts unbox, so a
            // null flag value would throw NullPointerException.
            if ((Boolean) InitFlags.ON_BACKGROUND.value() && (Boolean) AdFlags.instance.values.get(SdkFlags.THREADED_INIT)) {
                AdsLog.debug("Initializing on bg thread");
                AdExecutors.background.execute(new InitRunnable(initializer, 0));
            } else if ((Boolean) InitFlags.ON_SECONDARY.value() && (Boolean) AdFlags.instance.values.get(SdkFlags.THREADED_INIT)) {
                AdExecutors.secondary.execute(new InitRunnable(initializer, 1));
            } else {
                AdsLog.debug("Initializing on calling thread");
                initializer.startInitialization();
            }
            new AdContext(dialogHost);
            new AdContext(dialogHost);
            new AdContext(dialogHost);
        }
    }

    /**
     * Does nothing unless interstitialEnabled is on. The loader is created once and kept in
     * settings.interstitialLoader for later calls.
     */
    public final void loadInterstitial() {
        if (((AppSettings2) this.settings).interstitialEnabled) {
            AppSettings2 appSettings = (AppSettings2) this.settings;
            // The new loader is stored before it loads because InterstitialLoader.loadInterstitial
            // does nothing while settings.interstitialLoader is null.
            if (appSettings.interstitialLoader == null) {
                appSettings.interstitialLoader = new InterstitialLoader((DialogHost) this.activity);
                appSettings.interstitialLoader.loadInterstitial();
                return;
            }
            appSettings.interstitialLoader.loadInterstitial();
        }
    }

    /**
     * destroy, pause and resume forward to the banner and do nothing while adView is null, as when
     * only a local ad has been shown.
     */
    public final void destroy() {
        BaseAdView baseAdView = (BannerView) this.adView;
        if (baseAdView != null) {
            baseAdView.destroy();
        }
    }

    public final void pause() {
        BaseAdView baseAdView = (BannerView) this.adView;
        if (baseAdView != null) {
            baseAdView.pause();
        }
    }

    public final void resume() {
        BaseAdView baseAdView = (BannerView) this.adView;
        if (baseAdView != null) {
            baseAdView.resume();
        }
    }

    public final void showBanner() {
        AppSettings2 appSettings = (AppSettings2) this.settings;
        DialogHost dialogHost = (DialogHost) this.activity;
        // A null active network is treated as offline and leads to the local ad below.
        if (((ConnectivityManager) dialogHost.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null) {
            // bannerMode 2 picks an adaptive size on first layout via GlobalLayoutListener. Any other
            // value loads a standard banner at once.
            if (appSettings.bannerMode == 2) {
                // Clears a local ad left in the container by an earlier offline call, so it is not
                // shown beside the banner.
                LocalAd localAd = (LocalAd) this.localAd;
                if (localAd != null) {
                    ViewGroup localContainer = (RelativeLayout) localAd.container;
                    if (localContainer != null) {
                        localContainer.removeAllViews();
                    }
                }
                this.container = (RelativeLayout) dialogHost.findViewById(R.id.adView);
                // Added without a size or unit id; GlobalLayoutListener sets both once the
                // container has a width, then loads.
                BannerView banner = new BannerView(dialogHost);
                this.adView = banner;
                ((RelativeLayout) this.container).addView(banner);
                ((RelativeLayout) this.container).getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
                return;
            }
            LocalAd localAd = (LocalAd) this.localAd;
            if (localAd != null) {
                ViewGroup localContainer = (RelativeLayout) localAd.container;
                if (localContainer != null) {
                    localContainer.removeAllViews();
                }
            }
            this.container = (RelativeLayout) dialogHost.findViewById(R.id.adView);
            ((RelativeLayout) this.container).setVisibility(View.VISIBLE);
            // The banner spans the width and docks bottom-center.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            ((RelativeLayout) this.container).setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            BaseAdView baseAdView = new BannerView(dialogHost);
            this.adView = baseAdView;
            // Size and unit id are set before load, and the listener is attached before the
            // request so a load failure reaches it.
            baseAdView.setAdSize(BannerSize.STANDARD);
            ((BannerView) this.adView).setAdUnitId(AdUnits.bannerUnitId(dialogHost));
            ((RelativeLayout) this.container).addView((BannerView) this.adView, layoutParams);
            ((BannerView) this.adView).setAdListener(new AdStateListener());
            ((BannerView) this.adView).load(new LoadRequest(new RequestBuilder(4)));
            return;
        }
        // Offline: show one of the bundled local ads instead
        if (this.localAd == null) {
            // Created once and reused by later offline calls.
            this.localAd = new LocalAd(dialogHost);
        }
        LocalAd localAd = (LocalAd) this.localAd;
        Activity adActivity = localAd.activity;
        try {
            AssetImageLoader imageLoader = new AssetImageLoader(adActivity, false);
            // choice is 1 to 3: 1 picks ad_punjsurah, 3 picks ad_tasbih, and 2 picks ad_quran.
            int choice = new Random().nextInt(3) + 1;
            String[] adText;
            if (choice != 1) {
                if (choice != 3) {
                    adText = adActivity.getResources().getStringArray(R.array.ad_quran);
                } else {
                    adText = adActivity.getResources().getStringArray(R.array.ad_tasbih);
                }
            } else {
                adText = adActivity.getResources().getStringArray(R.array.ad_punjsurah);
            }
            View adLayout = View.inflate(adActivity, R.layout.local_ad_view, null);
            // This is the same adView container the network banner uses; its old children are
            // removed before the local layout is added.
            View adContainer = (RelativeLayout) adActivity.findViewById(R.id.adView);
            localAd.container = adContainer;
            adContainer.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            ((RelativeLayout) localAd.container).setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            ((RelativeLayout) localAd.container).removeAllViews();
            // Each array is read as 0 title, 1 tag, 2 icon image for AssetImageLoader and 3
            // package name for StoreLinkClick, so it needs at least four items.
            TextView title = (TextView) adLayout.findViewById(R.id.ad_title);
            TextView tag = (TextView) adLayout.findViewById(R.id.ad_tag);
            ImageView icon = (ImageView) adLayout.findViewById(R.id.ad_icon);
            View installButton = (Button) adLayout.findViewById(R.id.btn_install);
            // getDimension gives pixels as a float. For example, 60.0 gives a 50 by 50 icon after
            // subtracting 10 and truncating.
            int iconSize = (int) adActivity.getResources().getDimension(R.dimen.adview_height) - 10;
            icon.setImageDrawable(imageLoader.loadSizedImage(iconSize, iconSize, adText[2]));
            title.setText(adText[0]);
            tag.setText(adText[1]);
            installButton.setOnClickListener(new StoreLinkClick(localAd, adText));
            ((RelativeLayout) localAd.container).addView(adLayout, layoutParams);
            AdLoaderRef adLoaderRef = new AdLoaderRef(this);
            // After 60000 ms, a DelayedTask holding an AdLoaderRef to this controller runs on the
            // thread whose Looper new Handler() picked up.
            new Handler().postDelayed(new app.ui.listeners.DelayedTask(21, adLoaderRef), 60000L);
        } catch (Exception e) {
            // Any failure while building the local ad is only reported through
            // logCrashlyticsStatus; nothing is thrown to the caller.
            String message = "Local Banner Error" + e.getMessage();
            AppSettings2.logCrashlyticsStatus(message);
        }
    }

    /**
     * Shows once adCounter reaches adInterval. If no ad is ready, it requests one and keeps the
     * counter so the next call retries. After showing, the counter resets to 0.
     */
    public final void showInterstitialIfDue() {
        // With adInterval 5, counts 0 to 4 do nothing, and a count of 5 or more tries to show.
        if (((AppSettings2) this.settings).adCounter >= ((AppSettings2) this.settings).adInterval) {
            AppSettings2 appSettings = (AppSettings2) this.settings;
            InterstitialLoader interstitialLoader = appSettings.interstitialLoader;
            if (interstitialLoader == null || interstitialLoader.interstitial == null) {
                loadInterstitial();
                return;
            }
            interstitialLoader.interstitial.show((DialogHost) this.activity);
            ((AppSettings2) this.settings).adCounter = 0;
        }
    }

    public final void notifyConnectionFailed(com.google.android.gms.common.ConnectionResult result) {
        // Looks up the client registered under the ApiKey kept in localAd; an unknown key is
        // ignored.
        ClientConnection clientConnection = (ClientConnection) ((ApiManager) this.adView).clients.get((ApiKey) this.localAd);
        if (clientConnection != null) {
            clientConnection.onConnectionFailed(result);
        }
    }

    /**
     * Only an activity whose local class name is exactly HomeActivity runs the consent request.
     * Any other host calls initializeAds at once without setting ready.
     */
    public AdController(DialogHost dialogHost) {
        this.loaded = false;
        this.settings = AppSettings2.getInstance();
        this.activity = dialogHost;
        if (dialogHost.getLocalClassName().equals("HomeActivity")) {
            RequestParameters parameters = new RequestParameters();
            ConsentState consentState = (ConsentState) ((ConsentProvider) ConsentModule.get(dialogHost).component).get();
            ((AppSettings2) this.settings).consentState = consentState;
            AdLoaderRef adLoaderRef = new AdLoaderRef(this);
            FailureCallback failureCallback = new FailureCallback(7);
            synchronized (consentState.lock) {
                // requested is set under the consent state's own lock before the request task is
                // handed to the module's executor.
                consentState.requested = true;
            }
            ConsentModule module = consentState.module;
            ConsentRequestTask requestTask = new ConsentRequestTask(module, dialogHost, parameters, adLoaderRef, failureCallback);
            ((Executor) module.executor).execute(requestTask);
            ((AppSettings2) this.settings).ready = true;
            // If ads cannot be requested yet, nothing more happens here; ConsentListener later
            // shows the banner and loads the interstitial once consent allows it.
            if (((AppSettings2) this.settings).consentState.canRequestAds()) {
                initializeAds();
                return;
            }
            return;
        }
        initializeAds();
    }

    /**
     * Connection-side instance: activity and container stay null, so only onConnectionFailed and
     * notifyConnectionFailed may be used on it.
     */
    public AdController(ApiManager apiManager, ApiClient apiClient, ApiKey apiKey) {
        this.adView = apiManager;
        this.activity = null;
        this.container = null;
        this.loaded = false;
        this.settings = apiClient;
        this.localAd = apiKey;
    }
}
