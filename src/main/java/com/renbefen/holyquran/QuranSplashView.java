/*
 * Runs the splash screen: on a fresh launch it prepares the settings store and, if needed, default
 * bookmarks, then shows two asset images and either continues after a short delay or opens
 * MessageBoard. A fresh-launch flag kept in SharedPreferences and mirrored in the static
 * SplashPrefs.freshLaunch picks the setup path. Whether the hqhvdatabase file exists then splits a
 * first install from a fresh launch where the file is already present. Settings live in the
 * AppSettings2 singleton, and its store field is set before any config row is read or written. The
 * approvedYear check runs after all setup, so it compares whatever value the chosen branch leaves
 * in approvedYear.
 */
package com.renbefen.holyquran;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import app.list.BookmarkDatabase;
import app.settings.AppSettings2;
import app.settings.AssetImageLoader;
import app.settings.SplashPrefs;

import androidx.appcompat.app.AppCompatActivity;

import app.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import app.ui.listeners.SplashDelayTask;

public class QuranSplashView extends AppCompatActivity {
    public ViewFlipper viewFlipper;
    /**
     * Stays true unless the stored flag says the app has launched before. Neither fresh-launch
     * branch changes it, so it is true both for a first install and for a fresh launch where the
     * database file already exists.
     */
    public boolean isFreshLaunch = true;
    /**
     * Alias of this, used as the Context for the preferences lookup and for the later
     * AppSettings2.initWith call.
     */
    public final QuranSplashView activity = this;
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getIntent().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        setContentView(R.layout.splash_view);
        boolean freshLaunch;
        // Locking on SplashPrefs.class makes the read, the static update and the clearing write
        // one step, so two callers in the same process cannot both see the flag as true. The
        // preference file name is a fixed prefix plus the suffix from SplashPrefs.getPrefsSuffix.
        synchronized (SplashPrefs.class) {
            SharedPreferences prefs = activity.getSharedPreferences("holy_quran_hv_" + SplashPrefs.getPrefsSuffix(activity), Context.MODE_PRIVATE);
            // Read the flag once and clear it so later launches are not fresh
            if (SplashPrefs.freshLaunch = prefs.getBoolean("FRESH_LAUNCH", SplashPrefs.freshLaunch)) {
                // The default for the read is the current static value, so until the key is first
                // written the outcome depends on what SplashPrefs.freshLaunch starts as. apply
                // writes to disk asynchronously, but the in-memory preferences return false at
                // once.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("FRESH_LAUNCH", false);
                editor.apply();
            }
            // Copied to a local while still holding the lock, so the code below uses the value
            // this call decided even if another thread later changes the static field.
            freshLaunch = SplashPrefs.freshLaunch;
        }
        if(freshLaunch){
            // getDatabasePath only builds the path. exists then separates a first install, where
            // no database file has been created yet, from a fresh launch where the file is already
            // present.
            File database = activity.getDatabasePath("hqhvdatabase");
            boolean dbFileExists = database.exists();
            if (!dbFileExists) {
                // First install: the singleton is wired by hand with the application context and a
                // new BookmarkDatabase before any config row is written.
                AppSettings2 appSettings = AppSettings2.getInstance();
                appSettings.context = getApplicationContext();
                appSettings.store = new BookmarkDatabase(appSettings.context);
                // Seed the config table with the current settings
                try {
                    // Each of the twenty config rows has its own try block, so a failure on one
                    // key is logged and the remaining keys are still attempted.
                    // SQLiteDatabase.insert reports ordinary insert errors by returning -1 rather
                    // than throwing. Every value is stored as text built with "" + field, so a
                    // boolean true becomes "true" and an int 3 becomes "3".
                    SQLiteDatabase db = appSettings.store.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("key_name", "approved_year");
                    values.put("key_value", "" + appSettings.approvedYear);
                    db.insert("config_values", null, values);
                } catch (Exception e) {
                    StringUtils.logError(e, new StringBuilder("gdb addConfig:"));
                }
                try {
                    SQLiteDatabase db = appSettings.store.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    // Key names do not always match field names: update_vcode holds updateVersion,
                    // and further down ad_delay holds adInterval and overlay_volume holds
                    // overlayLevel.
                    values.put("key_name", "update_vcode");
                    values.put("key_value", "" + appSettings.updateVersion);
                    db.insert("config_values", null, values);
                } catch (Exception e) {
                    StringUtils.logError(e, new StringBuilder("gdb addConfig:"));
                }
                try {
                    SQLiteDatabase db = appSettings.store.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("key_name", "forced_vcode");
                    values.put("key_value", "" + appSettings.forcedVersion);
                    db.insert("config_values", null, values);
                } catch (Exception e) {
                    StringUtils.logError(e, new StringBuilder("gdb addConfig:"));
                }
                try {
                    SQLiteDatabase db = appSettings.store.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("key_name", "bookmark_ontop");
                    values.put("key_value", "" + appSettings.bookmarkOnTop);
                    db.insert("config_values", null, values);
                } catch (Exception e) {
                    StringUtils.logError(e, new StringBuilder("gdb addConfig:"));
                }
                try {
                    SQLiteDatabase db = appSettings.store.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("key_name", "quick_toolbar");
                    values.put("key_value", "" + appSettings.quickToolbar);
                    db.insert("config_values", null, values);
                } catch (Exception e) {
                    StringUtils.logError(e, new StringBuilder("gdb addConfig:"));
                }
                try {
                    SQLiteDatabase db = appSettings.store.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("key_name", "ad_delay");
                    values.put("key_value", "" + appSettings.adInterval);
                    db.insert("config_values", null, values);
                } catch (Exception e) {
                    StringUtils.logError(e, new StringBuilder("gdb addConfig:"));
                }
                try {
                    SQLiteDatabase db = appSettings.store.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("key_name", "current_page");
                    values.put("key_value", "" + appSettings.currentPage);
                    db.insert("config_values", null, values);
                } catch (Exception e) {
                    StringUtils.logError(e, new StringBuilder("gdb addConfig:"));
                }
                try {
                    SQLiteDatabase db = appSettings.store.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("key_name", "sound_effect");
                    values.put("key_value", "" + appSettings.soundEffect);
                    db.insert("config_values", null, values);
                } catch (Exception e) {
                    StringUtils.logError(e, new StringBuilder("gdb addConfig:"));
                }
                try {
                    SQLiteDatabase db = appSettings.store.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("key_name", "overlay_enabled");
                    values.put("key_value", "" + appSettings.overlayEnabled);
                    db.insert("config_values", null, values);
                } catch (Exception e) {
                    StringUtils.logError(e, new StringBuilder("gdb addConfig:"));
                }
                try {
                    SQLiteDatabase db = appSettings.store.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("key_name", "custom_font");
                    values.put("key_value", "" + appSettings.customFont);
                    db.insert("config_values", null, values);
                } catch (Exception e) {
                    StringUtils.logError(e, new StringBuilder("gdb addConfig:"));
                }
                try {
                    SQLiteDatabase db = appSettings.store.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("key_name", "preset_active");
                    values.put("key_value", "" + appSettings.presetActive);
                    db.insert("config_values", null, values);
                } catch (Exception e) {
                    StringUtils.logError(e, new StringBuilder("gdb addConfig:"));
                }
                try {
                    SQLiteDatabase db = appSettings.store.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("key_name", "preset");
                    values.put("key_value", "" + appSettings.preset);
                    db.insert("config_values", null, values);
                } catch (Exception e) {
                    StringUtils.logError(e, new StringBuilder("gdb addConfig:"));
                }
                try {
                    SQLiteDatabase db = appSettings.store.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("key_name", "night_mode");
                    values.put("key_value", "" + appSettings.nightMode);
                    db.insert("config_values", null, values);
                } catch (Exception e) {
                    StringUtils.logError(e, new StringBuilder("gdb addConfig:"));
                }
                try {
                    SQLiteDatabase db = appSettings.store.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("key_name", "custom_brightness");
                    values.put("key_value", "" + appSettings.customBrightness);
                    db.insert("config_values", null, values);
                } catch (Exception e) {
                    StringUtils.logError(e, new StringBuilder("gdb addConfig:"));
                }
                try {
                    SQLiteDatabase db = appSettings.store.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("key_name", "overlay_color");
                    values.put("key_value", "" + appSettings.overlayColor);
                    db.insert("config_values", null, values);
                } catch (Exception e) {
                    StringUtils.logError(e, new StringBuilder("gdb addConfig:"));
                }
                try {
                    SQLiteDatabase db = appSettings.store.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("key_name", "overlay_volume");
                    values.put("key_value", "" + appSettings.overlayLevel);
                    db.insert("config_values", null, values);
                } catch (Exception e) {
                    StringUtils.logError(e, new StringBuilder("gdb addConfig:"));
                }
                try {
                    SQLiteDatabase db = appSettings.store.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("key_name", "font_color");
                    values.put("key_value", "" + appSettings.fontColor);
                    db.insert("config_values", null, values);
                } catch (Exception e) {
                    StringUtils.logError(e, new StringBuilder("gdb addConfig:"));
                }
                try {
                    SQLiteDatabase db = appSettings.store.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("key_name", "brightness");
                    values.put("key_value", "" + appSettings.brightness);
                    db.insert("config_values", null, values);
                } catch (Exception e) {
                    StringUtils.logError(e, new StringBuilder("gdb addConfig:"));
                }
                try {
                    SQLiteDatabase db = appSettings.store.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("key_name", "reflection");
                    values.put("key_value", "" + appSettings.reflection);
                    db.insert("config_values", null, values);
                } catch (Exception e) {
                    StringUtils.logError(e, new StringBuilder("gdb addConfig:"));
                }
                try {
                    SQLiteDatabase db = appSettings.store.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("key_name", "full_screen_ad");
                    values.put("key_value", "" + appSettings.fullScreenAd);
                    db.insert("config_values", null, values);
                } catch (Exception e) {
                    StringUtils.logError(e, new StringBuilder("gdb addConfig:"));
                }
                Context context = appSettings.context;
                // Assigns the store to the static SplashPrefs.bookmarks as a side effect, then
                // reads its bookmarks with the argument false. The returned list is used only to
                // check whether it is empty.
                ArrayList<?> storedBookmarks = (SplashPrefs.bookmarks = AppSettings2.initWith(context).getStore(context)).getBookmarks(false);

                if (storedBookmarks.isEmpty()) { //add default bookmarks
                    // Defaults are added only when the store returns no bookmarks, so an existing
                    // list never gets a second copy. Each entry pairs a title with a page number
                    // passed as a string.
                    SplashPrefs.bookmarks.addBookmark("Surah Ya-Seen", "397");
                    SplashPrefs.bookmarks.addBookmark("Surah Ar-Rahman", "479");
                    SplashPrefs.bookmarks.addBookmark("Surah Al-Waqi'ah", "482");
                    SplashPrefs.bookmarks.addBookmark("Surah Al-Kahf", "265");
                    SplashPrefs.bookmarks.addBookmark("Surah Al-Muzzammil", "521");
                    SplashPrefs.bookmarks.addBookmark("Surah Al-Qalam", "511");
                    SplashPrefs.bookmarks.addBookmark("Surah Bani-Israel", "255");
                    SplashPrefs.bookmarks.addBookmark("Surah Maryam", "276");
                }
                // Called last in this branch, after the config rows and default bookmarks are in
                // place.
                appSettings.loadSettings(appSettings.context);
            }else{
                // Fresh launch with an existing database file: only two values are rewritten.
                // reflection is forced to true both in memory and in the store, and the store is
                // created only if initWith left it null. setInt takes the value first and the key
                // second, unlike setBoolean.
                AppSettings2 appSettings = AppSettings2.initWith(getApplicationContext());
                appSettings.reflection = true;
                if (appSettings.store == null)
                    appSettings.store = new BookmarkDatabase(appSettings.context);
                appSettings.store.setBoolean("reflection", Boolean.TRUE);
                appSettings.store.setInt(appSettings.approvedYear, "approved_year");
            }

        }else{
            // Later launches skip all setup and only call AppSettings2.initWith with the
            // application context.
            isFreshLaunch = false;
            AppSettings2.initWith(getApplicationContext());
        }
        AssetImageLoader assetImageLoader = new AssetImageLoader(this, false);
        ImageView openingBanner = (ImageView)findViewById(R.id.splash_img);
        ImageView coverBanner = (ImageView)findViewById(R.id.cover_img);
        // Both images are loaded by asset name at fixed sizes: 512 and 512 for the splash image,
        // 720 and 1200 for the cover.
        openingBanner.setImageDrawable(assetImageLoader.loadSizedImage(512, 512, "qsview"));
        coverBanner.setImageDrawable(assetImageLoader.loadSizedImage(720, 1200, "qcview"));
        viewFlipper = (ViewFlipper) this.findViewById(R.id.view_flipper);
        viewFlipper.setAnimation(AnimationUtils.loadAnimation(QuranSplashView.this, R.anim.slide_up));
        // initWith is called again with the activity as context, and the year check below reads
        // approvedYear from the instance it returns.
        AppSettings2 appSettings = AppSettings2.initWith(activity);
        int year = Calendar.getInstance().get(Calendar.YEAR);

        // Compares the device's calendar year with approvedYear. If approvedYear equals the
        // current year or is later, the splash continues after 1200 ms through SplashDelayTask
        // with argument 0. If approvedYear is one less than the current year, MessageBoard is
        // started instead.
        if (year <= appSettings.approvedYear) {
            // new Handler() binds to the looper of the thread running onCreate, which is the main
            // thread, so the delayed task runs on the UI thread.
            new Handler().postDelayed(new SplashDelayTask(this, 0), 1200);
        } // Now finish THIS activity
        else {
            startActivity(new Intent(this, MessageBoard.class));
            // finish removes the splash from the back stack, so going back from MessageBoard does
            // not return here.
            finish();
        }
    }
}
