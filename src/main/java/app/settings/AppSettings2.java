/*
 * Holds the app's settings and runtime state in one shared instance and saves the user-facing
 * options through a BookmarkDatabase store. initWith(context) creates the instance and immediately
 * calls loadSettings, which reads every stored key back into the public fields; getInstance()
 * called first instead creates an instance with declaration defaults, no context and no store.
 * Callers change the public fields directly and persist them with saveCurrentPage or saveSetting.
 * The static helpers are independent of that state: they send Firebase Analytics events or a
 * Crashlytics custom key, or resize and re-margin a View.
 */
package app.settings;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.FirebaseApp;

import com.renbefen.holyquran.HolyQuran;
import com.renbefen.holyquran.HomeActivity;
import com.renbefen.holyquran.viewer.PageController;
import com.renbefen.holyquran.viewer.QuranViewer;
import com.google.firebase.analytics.MeasurementClient;
import com.google.firebase.analytics.LogEventTask;

import app.ads.InterstitialLoader;
import app.list.BookmarkDatabase;

import app.logging.AppLogger;

import com.google.firebase.crashlytics.SetCustomKeysTask;

import consentsdk.ConsentState;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import com.google.firebase.crashlytics.CrashlyticsCore;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class AppSettings2 {

    /**
     * Shared instance, created lazily by whichever of getInstance or initWith runs first; the
     * other then returns that same object, so the context passed to a later initWith is ignored.
     */
    public static AppSettings2 instance;
    public ConsentState consentState;
    public boolean active;
    public boolean ready;
    public int approvedYear;
    public int currentPage;
    public int adCounter;
    public int screenHeight;
    public int changedSetting;
    public int screenWidth;
    public int bannerMode;
    /**
     * Set true only after every key in loadSettings has been read; if any read throws, the fields
     * read before it keep their stored values, the rest keep their defaults, and this stays false.
     */
    public boolean loaded;
    public int adInterval;
    public QuranViewer viewer;
    public BookmarkDatabase store;
    public boolean debugMode = false;
    public InterstitialLoader interstitialLoader;
    public int updateVersion = 1;
    public int forcedVersion = 999;
    public BitmapDrawable background;
    public Drawable logo;
    public PageController pageController;
    public HomeActivity homeActivity;
    public boolean bannerEnabled = true;
    public boolean interstitialEnabled = true;
    public String packageName = "com.renbefen.holyquran";
    public String privacyUrl = "http://privacy.holyquran.example/holy-quran-16-line";
    public String updateTitle = "Update Available";
    public String updateMessage = "Dear Valued User \nUpdate version of Holy Quran is now available. Update App and enjoy new features.";
    public int overlayColor = 0;
    public int overlayLevel = 5;
    public int fontColor = 2;
    public int brightness = 150;
    public int preset = 4;
    public boolean quickToolbar = true;
    public boolean bookmarkOnTop = false;
    public boolean nightMode = false;
    public boolean overlayEnabled = false;
    public boolean customFont = false;
    public boolean presetActive = false;
    public boolean customBrightness = false;
    public boolean soundEffect = true;
    public boolean reflection = true;
    public boolean fullScreenAd = false;
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    public Context context;

    public AppSettings2() {
     this.approvedYear = 2030;
     this.currentPage = 2;
     this.bannerMode = 2;
     this.adInterval = 4;
     this.loaded = false;

    }

    /**
     * Does not load settings; an instance created here has a null context and store until
     * loadSettings or getStore supplies one.
     */
    public static AppSettings2 getInstance() {
        if (instance == null) {
            instance = new AppSettings2();
        }
        return instance;
    }

    /**
     * Sets the same defaults as the no-argument constructor, then loads the stored values over
     * them, so the instance starts with what was last saved.
     */
    public AppSettings2(Context context) {
        this.approvedYear = 2030;
        this.currentPage = 2;
        this.bannerMode = 2;
        this.adInterval = 4;
        this.loaded = false;
        this.context = context;
        if (this.store == null) {
            this.store = new BookmarkDatabase(context);
        }
        if (!this.loaded) {
            loadSettings(this.context);
        }

    }

    /**
     * Preferred entry point at startup, since only this path creates the store and loads saved
     * settings when the instance is first made.
     */
    public static AppSettings2 initWith(Context context) {
        if (instance == null) {
            instance = new AppSettings2(context);
        }
        return instance;
    }

    /**
     * Starts the default Firebase app's components, looks up Crashlytics among them, and queues a
     * custom key "Status" on Crashlytics' common worker; throws NullPointerException if the
     * Crashlytics component is not registered.
     */
    public static void logCrashlyticsStatus(String status) {
        HashMap hashMap = new HashMap();
        hashMap.put("Status", status);
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        firebaseApp.startComponents();
        FirebaseCrashlytics crashlytics = firebaseApp.components.get(FirebaseCrashlytics.class);
        if (crashlytics == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        CrashlyticsCore core = crashlytics.core;
        if (!hashMap.isEmpty()) {
            core.workers.common.submit(new SetCustomKeysTask(core, 8, hashMap));
        }
    }

    /**
     * Views whose layout params are not margin params are left unchanged; requestLayout makes the
     * new margins take effect on the next layout pass.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Does nothing when the layout params are null.
     */
    public static void setSize(View view, int width, int height) {
        if (view.getLayoutParams() != null) {
            view.getLayoutParams().width = width;
            view.getLayoutParams().height = height;
            view.requestLayout();
        }
    }

    /**
     * Logs a "user_action" event whose "title" is always "action" and whose "page" is the given
     * value.
     */
    public static void logUserAction(String page){
        HolyQuran app = HolyQuran.getInstance();
        String title = "action";
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("page", page);

        MeasurementClient measurement = app.analytics.measurement;
        measurement.execute(new LogEventTask(measurement, null, "user_action", bundle, false));
    }
    public static void logContentSelected(String id, String name){
        HolyQuran app = HolyQuran.getInstance();
        String selectItem = "select_content";
        Bundle bundle = new Bundle();
        bundle.putString("item_id", id);
        bundle.putString("item_name", name);
        bundle.putString("content_type", "event");

        MeasurementClient measurement = app.analytics.measurement;
        measurement.execute(new LogEventTask(measurement, null, selectItem, bundle, false));
    }

    /**
     * Shares the "select_content" event name with logContentSelected; screen views are told apart
     * by item_id "Screen" and content_type "View" instead of "event".
     */
    public static void logScreenView(String page){
        HolyQuran app = HolyQuran.getInstance();
        String selectItem = "select_content";
        Bundle bundle = new Bundle();
        bundle.putString("item_id", "Screen");
        bundle.putString("item_name", page);
        bundle.putString("content_type", "View");

        MeasurementClient measurement = app.analytics.measurement;
        measurement.execute(new LogEventTask(measurement, null, selectItem, bundle, false));
    }

    /**
     * Each read passes the field's current value together with its key, so on a first load the
     * declaration and constructor defaults travel with each key.
     */
    public final void loadSettings(Context context){
        this.context = context;
        if (this.store == null) {
            this.store = new BookmarkDatabase(context);
        }
        try {
            this.updateVersion = this.store.getInt(this.updateVersion, "update_vcode");
            this.forcedVersion = this.store.getInt(this.forcedVersion, "forced_vcode");
            this.approvedYear = this.store.getInt(this.approvedYear, "approved_year");
            this.currentPage = this.store.getInt(this.currentPage, "current_page");
            this.soundEffect = this.store.getBoolean("sound_effect", this.soundEffect);
            this.overlayEnabled = this.store.getBoolean("overlay_enabled", this.overlayEnabled);
            this.overlayColor = this.store.getInt(this.overlayColor, "overlay_color");
            // The stored key differs from the field name: overlayLevel is kept under
            // "overlay_volume".
            this.overlayLevel = this.store.getInt(this.overlayLevel, "overlay_volume");
            this.nightMode = this.store.getBoolean("night_mode", this.nightMode);
            this.customFont = this.store.getBoolean("custom_font", this.customFont);
            this.fontColor = this.store.getInt(this.fontColor, "font_color");
            this.presetActive = this.store.getBoolean("preset_active", this.presetActive);
            this.preset = this.store.getInt(this.preset, "preset");
            this.customBrightness = this.store.getBoolean("custom_brightness", this.customBrightness);
            this.brightness = this.store.getInt(this.brightness, "brightness");
            this.reflection = this.store.getBoolean("reflection", this.reflection);
            this.quickToolbar = this.store.getBoolean("quick_toolbar", this.quickToolbar);
            this.bookmarkOnTop = this.store.getBoolean("bookmark_ontop", this.bookmarkOnTop);
            this.fullScreenAd = this.store.getBoolean("full_screen_ad", this.fullScreenAd);
            // adInterval is kept under "ad_delay", another key that does not match its field name.
            this.adInterval = this.store.getInt(this.adInterval, "ad_delay");
            this.loaded = true;
        } catch (Exception e) {
            AppLogger.log(e.getMessage());
        }
    }

    /**
     * The context is used only when the store does not exist yet; later calls return the existing
     * store and ignore the argument.
     */
    public final BookmarkDatabase getStore(Context context) {
        if (this.store == null) {
            this.store = new BookmarkDatabase(context);
        }
        return this.store;
    }

    /**
     * Writes only currentPage under "current_page"; if the store was never created, the resulting
     * exception is caught and logged and nothing is saved.
     */
    public final void saveCurrentPage(){
        try {

            this.store.setInt(this.currentPage, "current_page");

        } catch (Exception e) {
            AppLogger.log(e.getMessage());
        }
    }


    /**
     * Writes the boolean under the given key but does not update the matching field, so the caller
     * must set the field as well for the running app to see the change.
     */
    public final void saveSetting(String str, boolean z){
        try {
            if (this.store == null) {
                this.store = new BookmarkDatabase(this.context);
            }
            this.store.setBoolean(str,z);
        } catch (Exception e) {
            AppLogger.log(e.getMessage());
        }
    }

}
