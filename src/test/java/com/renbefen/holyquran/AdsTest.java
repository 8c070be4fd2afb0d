/*
 * Checks how the app's ads behave across screens: ads wait for consent, the adaptive banner is
 * sized on its first layout and follows each activity's lifecycle, a bundled offline banner is
 * retried on a timer, an interstitial shows on the fourth counted tap, and the local promotion
 * screen works. Each test starts from a reset ads initializer, consent singleton and settings. Ad
 * requests are read back from the "Ads" log tag. Network state and installed apps are steered
 * through Robolectric shadows.
 */
package com.renbefen.holyquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adclient.AdsInitializer;
import adsdk.BannerSize;
import adsdk.BannerView;
import app.ads.AdStateListener;
import app.ads.InterstitialLoader;
import app.settings.AppSettings2;
import app.settings.AssetImageLoader;
import interstitial.LoadedInterstitial;
import consentsdk.ConsentModule;
import consentsdk.ConsentState;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import sun.misc.Unsafe;

/**
 * The qualifier fixes the screen at 411 dp wide, which is the banner width the sizing test
 * expects.
 */
@Config(qualifiers = "w411dp-h891dp")
public class AdsTest extends AppTestBase {

    private Application app;
    private ConnectivityManager net;
    /**
     * The network as Robolectric reports it at the start, kept so offline tests can switch back to
     * it.
     */
    private NetworkInfo online;
    private AppSettings2 settings;

    @Before
    public void newAdsProcess() throws Exception {
        app = RuntimeEnvironment.getApplication();
        net = app.getSystemService(ConnectivityManager.class);
        online = net.getActiveNetworkInfo();
        AdsInitializer init = AdsInitializer.getInstance();
        // The ads initializer is a process-wide singleton, so its flags and queued listeners are
        // cleared to make each test see a first initialisation.
        init.initialized = false;
        init.initializing = false;
        init.pendingListeners.clear();
        // The consent module keeps its singleton in a private static field, and reflection nulls
        // it so consent is requested afresh.
        Field consent = ConsentModule.class.getDeclaredField("instance");
        consent.setAccessible(true);
        consent.set(null, null);
        // JUnit runs the superclass @Before first, so AppTestBase has already dropped the old
        // settings and these are built on this test's fresh data folder.
        settings = AppSettings2.initWith(app);
        // InterstitialLoader.settings is a static final snapshot taken once per run: point it at this process's settings
        if (InterstitialLoader.settings != settings) {
            // Field.set cannot write a static final field, so the field's base and offset from
            // Unsafe are used to store the new settings object directly. The guard skips this when
            // the snapshot already matches.
            Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
            unsafe.setAccessible(true);
            Unsafe u = (Unsafe) unsafe.get(null);
            Field snapshot = InterstitialLoader.class.getDeclaredField("settings");
            u.putObject(u.staticFieldBase(snapshot), u.staticFieldOffset(snapshot), settings);
        }
    }

    private static RelativeLayout adView(Activity activity) {
        return activity.findViewById(R.id.adView);
    }

    /**
     * Counts "Ads"-tagged log lines that start with "Interstitial " and contain the event text, so
     * requests and shows are told apart by their wording.
     */
    private static int interstitialLogs(String event) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            n += item.msg.startsWith("Interstitial ") && item.msg.contains(event) ? 1 : 0;
        }
        return n;
    }

    private static int interstitialRequests() {
        return interstitialLogs(" requested");
    }

    /**
     * With checkActivities on, starting an intent that nothing resolves fails, and the added
     * ResolveInfo makes only the given web listing resolve, so the fallback from the store link to
     * a browser is exercised.
     */
    private void onlyABrowserFor(String web) {
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
    }

    private List<String> openedLinks() {
        List<String> links = new ArrayList<>();
        Intent intent;
        // Draining empties the started-intent queue and inserts at the front to keep the oldest
        // first. Calling it once before a click discards earlier starts.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            links.add(0, String.valueOf(intent.getData()));
        }
        return links;
    }

    /**
     * Maps each bundled ad's title (element 0) to its whole array, so a shown title finds its tag
     * (element 1) and package (element 3).
     */
    private Map<String, String[]> bundledAds() {
        Map<String, String[]> ads = new HashMap<>();
        for (int id : new int[]{R.array.ad_quran, R.array.ad_tasbih, R.array.ad_punjsurah}) {
            String[] ad = app.getResources().getStringArray(id);
            ads.put(ad[0], ad);
        }
        return ads;
    }

    @Test
    public void consentFormDismissalOnHomeStartsBannerAndInterstitial() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).create();
        ConsentState consent = (ConsentState) ConsentModule.get(app).component.get();
        assertSame(consent, settings.consentState);
        assertTrue(consent.requested && settings.ready);
        // The info update comes back on the main thread once the constructor has returned
        assertFalse(consent.canRequestAds());
        // Before the info update lands, no banner is added and no interstitial is requested, so
        // ads wait on consent.
        assertEquals(0, adView(home.get()).getChildCount());
        assertEquals(0, interstitialRequests());

        // No form is required: its dismissal reaches ConsentListener, which starts the ads
        home.start().resume().visible();
        // Idling with zero delay delivers the queued consent callbacks.
        waitMillis(0);
        assertTrue(consent.infoUpdated && consent.canRequestAds());
        assertEquals(1, adView(home.get()).getChildCount());
        // One banner child with one load, plus one interstitial request, shows that the consent
        // callback started each ad exactly once.
        assertEquals(1, ((BannerView) adView(home.get()).getChildAt(0)).loadCount);
        assertEquals(1, interstitialRequests());
        assertNotNull(settings.interstitialLoader.interstitial);

        // Home again in the same process: consent is known, so the controller initialises the ads SDK
        Robolectric.buildActivity(HomeActivity.class).create();
        AdsInitializer init = AdsInitializer.getInstance();
        // Nothing left pending means this initialisation finished within the create call rather
        // than waiting on a consent callback.
        assertTrue(init.initialized && !init.initializing && init.pendingListeners.isEmpty());
    }

    @Test
    public void bannerOnEveryScreenIsSizedOnItsFirstLayout() {
        Robolectric.buildActivity(HomeActivity.class).setup();

        ActivityController<HelpActivity> help = Robolectric.buildActivity(HelpActivity.class).create();
        BannerView banner = (BannerView) adView(help.get()).getChildAt(0);
        // Until the container is laid out, the banner has no size and has not loaded.
        assertNull(banner.adSize);
        assertEquals(0, banner.loadCount);
        help.start().resume().visible();
        waitMillis(0);
        assertEquals(app.getString(R.string.banner_ad_unit_id), banner.adUnitId);
        // The width equals the 411 dp qualifier, so the banner spans the whole screen.
        assertEquals(411, banner.adSize.width);
        assertEquals(64, banner.adSize.height);
        assertEquals(1, banner.loadCount);
        // A second layout pass must not load again, because sizing and loading happen only on the
        // first layout.
        adView(help.get()).requestLayout();
        waitMillis(0);
        assertEquals(1, banner.loadCount);
    }

    @Test
    public void everyScreenPausesItsBannerWhileAwayAndDestroysItLast() {
        // Home is set up once before the loop, so every listed screen is built after Home's
        // start-up work.
        Robolectric.buildActivity(HomeActivity.class).setup();
        for (Class<? extends Activity> screen : Arrays.asList(HomeActivity.class, HelpActivity.class, AppSettings.class,
                JuzIndex.class, SurahIndex.class, Bookmarks.class, NewBookmarkActivity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            waitMillis(0);
            RelativeLayout container = adView(controller.get());
            // The banner is read as the container's last child rather than its first.
            BannerView banner = (BannerView) container.getChildAt(container.getChildCount() - 1);
            assertFalse(screen.getName(), banner.destroyed || banner.paused);
            // Pause must pause the banner without destroying it, resume must undo that, and only
            // destroying the activity destroys it. The screen name in each message tells which
            // screen failed.
            controller.pause();
            assertTrue(screen.getName(), banner.paused && !banner.destroyed);
            controller.resume();
            assertFalse(screen.getName(), banner.destroyed || banner.paused);
            controller.pause().stop().destroy();
            assertTrue(screen.getName(), banner.destroyed);
        }
    }

    @Test
    public void otherQualityLoadsStandardBannerAtOnce() {
        // Mode 0 picks the standard fixed-size banner, which loads during create without waiting
        // for a layout.
        settings.bannerMode = 0;
        RelativeLayout container = adView(Robolectric.buildActivity(HelpActivity.class).create().get());
        BannerView banner = (BannerView) container.getChildAt(0);
        assertSame(BannerSize.STANDARD, banner.adSize);
        assertEquals(app.getString(R.string.banner_ad_unit_id), banner.adUnitId);
        assertTrue(banner.adListener instanceof AdStateListener);
        assertEquals(1, banner.loadCount);
        // The container must keep the banner centred at the bottom and stay visible.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, container.getGravity());
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    @Test
    public void offlineBannerShowsBundledAdAndAsksForBannerAgainAMinuteLater() {
        // A null active network makes the screen show a bundled ad instead of requesting a banner.
        shadowOf(net).setActiveNetworkInfo(null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RelativeLayout container = adView(home);
        assertEquals(1, container.getChildCount());
        // The shown title must be one of the bundled ads, and the tag must match that ad's entry.
        String[] ad = bundledAds().get(((TextView) container.findViewById(R.id.ad_title)).getText().toString());
        assertNotNull(ad);
        assertEquals(ad[1], ((TextView) container.findViewById(R.id.ad_tag)).getText().toString());
        assertNotNull(((ImageView) container.findViewById(R.id.ad_icon)).getDrawable());
        // Discards starts made during setup, so only the Install click is checked.
        openedLinks();
        container.findViewById(R.id.btn_install).performClick();
        // Install opens the store page of the ad's package, which is element 3 of its array.
        assertEquals(List.of("market://details?id=" + ad[3]), openedLinks());

        // Once the network is back, the bundled ad is still there at 59 s and is replaced by a
        // single banner at 60 s, so the retry runs one minute after the ad was shown.
        shadowOf(net).setActiveNetworkInfo(online);
        waitMillis(59000);
        assertNotNull(container.findViewById(R.id.ad_title));
        waitMillis(1000);
        assertEquals(1, container.getChildCount());
        BannerView banner = (BannerView) container.getChildAt(0);
        // The new banner loads once, on its first layout.
        waitMillis(0);
        assertEquals(1, banner.loadCount);
    }

    @Test
    public void offlineChoiceShowsEachBundledAdWithItsOwnListing() {
        shadowOf(net).setActiveNetworkInfo(null);
        // The network country is set before Home starts, so the listings expected below are the
        // ones chosen for that country.
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkCountryIso("PK");
        RelativeLayout container = adView(Robolectric.buildActivity(HomeActivity.class).setup().get());
        Map<String, String[]> ads = bundledAds();
        Map<String, String> seen = new HashMap<>();
        // Each pass advances a minute so a new offline ad is chosen. The loop stops once all three
        // titles have been seen, or after 60 passes.
        for (int i = 0; i < 60 && seen.size() < 3; i++) {
            assertEquals(1, container.getChildCount());
            String[] ad = ads.get(((TextView) container.findViewById(R.id.ad_title)).getText().toString());
            assertEquals(ad[1], ((TextView) container.findViewById(R.id.ad_tag)).getText().toString());
            openedLinks();
            container.findViewById(R.id.btn_install).performClick();
            // Only the latest link opened for each title is kept.
            seen.put(ad[0], openedLinks().get(0));
            waitMillis(60000);
        }
        assertEquals("market://details?id=com.example.quran.pak", seen.get("Holy Quran"));
        assertEquals("market://details?id=com.example.tasbih", seen.get("Tasbih Counter"));
        assertEquals("market://details?id=com.example.punjsurah", seen.get("Punj Surah"));

        // Without a store app, Install opens the web listing
        String web = seen.get(((TextView) container.findViewById(R.id.ad_title)).getText().toString())
                .replace("market://", "https://play.google.com/store/apps/");
        // Only the web form of the currently shown ad's listing resolves, so Install must fall
        // back to it.
        onlyABrowserFor(web);
        container.findViewById(R.id.btn_install).performClick();
        assertEquals(List.of(web), openedLinks());
    }

    @Test
    public void onlineInterstitialShowsOnceAtTheFourthCountedTapThenANewOneLoads() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Setup has already loaded an interstitial, and the loader holds it until it is shown.
        LoadedInterstitial ad = settings.interstitialLoader.interstitial;
        assertNotNull(ad);
        // Each pass taps the Juz index button and returns to Home through pause and resume. The ad
        // is shown only on the fourth return.
        for (int i = 1; i <= 4; i++) {
            home.get().findViewById(R.id.home_btn_2).performClick();
            home.pause().resume();
            assertEquals(i < 4 ? 0 : 1, ad.shown);
        }
        // Showing the ad resets the tap count to 0.
        assertEquals(0, settings.adCounter);
        // Closed, so it is cleared: the next due point loads a new one and keeps the count
        assertNull(settings.interstitialLoader.interstitial);
        // Four taps without a return bring the count back to 4. The single return then finds no
        // loaded ad, so it requests one and keeps the count at 4 instead of showing anything.
        for (int i = 0; i < 4; i++) {
            home.get().findViewById(R.id.home_btn_2).performClick();
        }
        home.pause().resume();
        assertEquals(2, interstitialRequests());
        assertEquals(4, settings.adCounter);
        LoadedInterstitial next = settings.interstitialLoader.interstitial;
        // The next return shows the fresh ad and resets the count, while the first ad stays at one
        // show.
        home.pause().resume();
        assertEquals(1, ad.shown);
        assertEquals(1, next.shown);
        assertEquals(0, settings.adCounter);
    }

    @Test
    public void offlineInterstitialLoadFailsSoNothingShowsAndTheCountIsKept() {
        shadowOf(net).setActiveNetworkInfo(null);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Offline, the request at setup is still made and logged, but the load fails and nothing
        // is kept.
        assertEquals(1, interstitialRequests());
        for (int i = 0; i < 3; i++) {
            home.get().findViewById(R.id.home_btn_3).performClick();
        }
        // Three taps are below the due point, so the return requests nothing.
        home.pause().resume();
        assertEquals(1, interstitialRequests());
        // The fourth tap makes the return due, and with no ad loaded it makes a new request, which
        // fails again.
        home.get().findViewById(R.id.home_btn_3).performClick();
        home.pause().resume();
        assertEquals(2, interstitialRequests());
        // While the count stays at 4, every return requests again and no interstitial ever shows.
        home.pause().resume();
        assertEquals(3, interstitialRequests());
        assertEquals(4, settings.adCounter);
        assertNull(settings.interstitialLoader.interstitial);
        assertEquals(0, interstitialLogs(" shown "));
    }

    @Test
    public void localPromotionShowsAdAndItsButtonsWork() {
        // The extras name the package to promote and the image key.
        Intent intent = new Intent(app, LocalAdProvider.class).putExtra("app_package", "com.example.tasbih").putExtra("ad_img", "tasbih");
        LocalAdProvider promo = Robolectric.buildActivity(LocalAdProvider.class, intent).setup().get();
        // The expected picture is loaded through the same asset loader and compared pixel by pixel
        // with sameAs.
        BitmapDrawable tasbih = (BitmapDrawable) new AssetImageLoader(app, false).loadRawImage("tasbih");
        assertTrue(((BitmapDrawable) promo.adImageView.getDrawable()).getBitmap().sameAs(tasbih.getBitmap()));
        // The tasbih image comes with its own background colour.
        assertEquals(0xFFE0F2F1, ((ColorDrawable) promo.outerLayout.getBackground()).getColor());
        openedLinks();
        promo.findViewById(R.id.img_install).performClick();
        assertEquals(List.of("market://details?id=com.example.tasbih"), openedLinks());
        // Without a store app, Install opens the web listing
        onlyABrowserFor("https://play.google.com/store/apps/details?id=com.example.tasbih");
        promo.findViewById(R.id.img_install).performClick();
        assertEquals(List.of("https://play.google.com/store/apps/details?id=com.example.tasbih"), openedLinks());
        assertFalse(promo.isFinishing());
        // No thanks closes the promotion.
        promo.noThanksButton.performClick();
        assertTrue(promo.isFinishing());
    }

    @Test
    public void localPromotionWithoutExtrasClosesAndUnknownImageIsPunjsurah() {
        // With no extras, the promotion finishes at once.
        assertTrue(Robolectric.buildActivity(LocalAdProvider.class).setup().get().isFinishing());
        // An unknown image key falls back to the punjsurah picture, with that picture's background
        // and text colours.
        Intent intent = new Intent(app, LocalAdProvider.class).putExtra("app_package", "x").putExtra("ad_img", "other");
        LocalAdProvider promo = Robolectric.buildActivity(LocalAdProvider.class, intent).setup().get();
        BitmapDrawable punj = (BitmapDrawable) new AssetImageLoader(app, false).loadRawImage("punjsurah");
        assertTrue(((BitmapDrawable) promo.adImageView.getDrawable()).getBitmap().sameAs(punj.getBitmap()));
        assertEquals(0xFF1B5E20, ((ColorDrawable) promo.outerLayout.getBackground()).getColor());
        assertEquals(0xFFFFFFFF, promo.noThanksButton.getCurrentTextColor());
    }
}
