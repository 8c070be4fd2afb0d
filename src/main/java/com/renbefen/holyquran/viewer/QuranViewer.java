/*
 * Hosts the full-screen page viewer: onCreate loads shared settings, records the screen size,
 * builds the page view and a quick toolbar of five icon buttons, and registers back handling.
 * Toolbar clicks flip persisted settings, and so do the volume keys when the toolbar is hidden.
 * They then rerun the pause and resume path so the page color, icons and a short status snack
 * follow. Static fields hold the settings, theme holder and computed page color, so the static
 * updatePageColor and applyBrightness can be called without an instance once onCreate has run.
 * Window focus builds the shared page-turn sound player on first use and hands it to the page
 * view.
 */
package com.renbefen.holyquran.viewer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.listeners.DelayedTask;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import app.ui.listeners.BackPressCallback;

import app.settings.AppSettings2;
import app.settings.AssetImageLoader;

import app.common.ResultCallback;
import app.common.SoundPlayer;

import com.renbefen.holyquran.BookmarkPOP;
import com.renbefen.holyquran.PageSettings;
import com.renbefen.holyquran.R;

import app.provider.PageProvider;
import app.base.DialogHost;
import app.theme.ThemeHolder;

import app.logging.AppLogger;

/**
 * The activity is its own click listener, so a single onClick switch on view id serves all five
 * toolbar buttons wired in onCreate.
 */
public class QuranViewer extends DialogHost implements View.OnClickListener {

    /**
     * Reference to this activity, used as the context of the shared sound player in
     * onWindowFocusChanged.
     */
    public final QuranViewer self = this;

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * the AndroidX result API requires; openBookmark launches the bookmark popup through it.
     */
    public final ActivityResultLauncher<Intent> bookmarkLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new ResultCallback(0, this));

    /**
     * Static so the static helpers can reach it; it is assigned only in onCreate, so those helpers
     * depend on onCreate having run.
     */
    public static AppSettings2 settings;
    public PageController pageView;
    public ImageView settingsButton;
    public ImageView bookmarkButton;
    public ImageView overlayButton;
    public ImageView nightButton;
    public ImageView soundButton;
    public LinearLayout snackLayout;
    public TextView snackMessage;
    /**
     * Computed by updatePageColor: the overlay color when the overlay is on, otherwise rgb(248,
     * 248, 248).
     */
    public static int pageColor;
    public AssetImageLoader imageLoader;
    /**
     * Set once the eight toolbar icons are decoded, so later calls to refreshButtonIcons reuse
     * them instead of loading them again.
     */
    public boolean iconsLoaded;
    public BitmapDrawable bookmarkIcon;
    public BitmapDrawable settingsIcon;
    public BitmapDrawable overlayOnIcon;
    public BitmapDrawable overlayOffIcon;
    public BitmapDrawable nightOnIcon;
    public BitmapDrawable nightOffIcon;
    public BitmapDrawable soundOnIcon;
    public BitmapDrawable soundOffIcon;

    public static int screenWidth;
    public static int screenHeight;
    public static ThemeHolder themeHolder;
    /**
     * Window brightness captured in onCreate before any custom brightness is applied.
     */
    public static float originalBrightness;

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        // Volume keys act as shortcuts only while the quick toolbar is hidden: up opens the
        // bookmark popup, down opens page settings. Both return true for down and up events, so
        // the volume never changes. The action runs only on ACTION_DOWN, so one press triggers it
        // once.
        if (!settings.quickToolbar) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP: {
                    if (action == KeyEvent.ACTION_DOWN) {
                        openBookmark();
                    }
                    return true;
                }
                case KeyEvent.KEYCODE_VOLUME_DOWN: {
                    if (action == KeyEvent.ACTION_DOWN) {
                        Intent intent = new Intent(this, PageSettings.class);
                        intent.setAction("QuranViewer");
                        startActivity(intent);
                    }
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qv_btn_1:
                Intent intent = new Intent(this, PageSettings.class);
                intent.setAction("QuranViewer");
                startActivity(intent);
                return;
            case R.id.qv_btn_2:
                // Overlay and night mode exclude each other: enabling the overlay clears night
                // mode and the preset theme both in memory and in stored settings. While the
                // overlay is on, its button shows the off icon, matching refreshButtonIcons.
                settings.overlayEnabled = !settings.overlayEnabled;
                if (settings.overlayEnabled) {
                    settings.nightMode = false;
                    settings.presetActive = false;
                    settings.saveSetting("overlay_enabled", true);
                    settings.saveSetting("night_mode", false);
                    settings.saveSetting("preset_active", false);
                    overlayButton.setImageDrawable(overlayOffIcon);
                    nightButton.setImageDrawable(nightOffIcon);
                } else {
                    settings.saveSetting("overlay_enabled", false);
                    overlayButton.setImageDrawable(overlayOnIcon);
                }
                // Recompute pageColor, then run the pause and resume path directly. This saves the
                // current page, pauses and resumes the page view and refreshes the icons under the
                // new settings.
                updatePageColor();
                onPause();
                onResume();
                return;
            case R.id.qv_btn_3:
                // Only the flag, its stored value and the icon change here; the snack's true flag
                // picks the snack_box background for sound on.
                settings.soundEffect = !settings.soundEffect;
                if (settings.soundEffect) {
                    settings.saveSetting("sound_effect", true);
                    soundButton.setImageDrawable(soundOnIcon);
                    showSnack(getString(R.string.sound_on), true);
                } else {
                    settings.saveSetting("sound_effect", false);
                    soundButton.setImageDrawable(soundOffIcon);
                    showSnack(getString(R.string.sound_off), false);
                }
                return;
            case R.id.qv_btn_4:
                // Enabling night mode also clears the overlay, custom font color and preset theme,
                // and switches the overlay button back to its on icon.
                settings.nightMode = !settings.nightMode;
                if (settings.nightMode) {
                    settings.overlayEnabled = false;
                    settings.customFont = false;
                    settings.presetActive = false;
                    settings.saveSetting("night_mode", true);
                    settings.saveSetting("overlay_enabled", false);
                    settings.saveSetting("custom_font", false);
                    settings.saveSetting("preset_active", false);
                    nightButton.setImageDrawable(nightOnIcon);
                    overlayButton.setImageDrawable(overlayOnIcon);
                } else {
                    settings.saveSetting("night_mode", false);
                    nightButton.setImageDrawable(nightOffIcon);
                }
                updatePageColor();
                onPause();
                onResume();
                return;
            case R.id.qv_btn_5:
                openBookmark();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.quran_viewer);

        QuranViewer.this.getWindow().setStatusBarColor(Color.parseColor("#000000"));

        // Settings load first because everything below reads them. Assigning settings.viewer lets
        // the static applyBrightness reach this window.
        settings = AppSettings2.initWith(getApplicationContext());
        settings.logScreenView("QuranViewer");
        settings.viewer = this;
        // Read before applyBrightness can change it, so it holds the window's own value.
        originalBrightness = getWindow().getAttributes().screenBrightness;

        LinearLayout quickBar = findViewById(R.id.viewer_btn_panel);
        if (settings.quickToolbar) {
            quickBar.setVisibility(View.VISIBLE);
        } else {
            quickBar.setVisibility(View.GONE);
        }

        DisplayMetrics display = getResources().getDisplayMetrics();
        screenWidth = display.widthPixels;
        screenHeight = display.heightPixels;

        // The page view index is one below the stored page number: page 1 maps to index 0.
        int pageIndex = settings.currentPage - 1;

        // The theme holder must exist before updatePageColor, which reads the overlay source from
        // it.
        themeHolder = new ThemeHolder(1);
        updatePageColor();
        if (settings.customBrightness)
            applyBrightness(settings.brightness);

        // The loader and the five buttons are set up here because refreshButtonIcons at the end of
        // this method uses them.
        imageLoader = new AssetImageLoader(this, false);
        settingsButton = findViewById(R.id.qv_btn_1);
        overlayButton = findViewById(R.id.qv_btn_2);
        soundButton = findViewById(R.id.qv_btn_3);
        nightButton = findViewById(R.id.qv_btn_4);
        bookmarkButton = findViewById(R.id.qv_btn_5);
        settingsButton.setOnClickListener(this);
        overlayButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        nightButton.setOnClickListener(this);
        bookmarkButton.setOnClickListener(this);

        pageView = this.findViewById(R.id.qViewer);
        // The page view is published on the settings object so code holding the settings can reach
        // it.
        settings.pageController = pageView;
        pageView.setPageProvider(new PageProvider(this));
        pageView.setSizeChangedObserver(
                new ThemeHolder(6, this)
        );

        pageView.setCurrentIndex(pageIndex);
        pageView.setBackgroundColor(0xFF202830);
        pageView.setVerticalScrollBarEnabled(true);
        pageView.setHorizontalScrollBarEnabled(true);
        pageView.setScrollContainer(true);
        pageView.scrollTo(0, 0);

        snackLayout = findViewById(R.id.snack_view);
        snackMessage = findViewById(R.id.snack_message);
        snackLayout.setVisibility(View.GONE);
        refreshButtonIcons();

        this.getOnBackPressedDispatcher().addCallback(
                this,
                new BackPressCallback(this, 1));
    }

    @Override
    public final void onPause() {
        // The current page is saved before the page view pauses.
        settings.saveCurrentPage();
        pageView.onPause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        pageView.onResume();
        // Icons are refreshed on every resume, so changes made in the settings screen show on
        // return.
        refreshButtonIcons();

        // changedSetting serves here as a one-shot resume code. Resetting it to 0 shows the snack on
        // this resume only. Codes: 1 brightness, 2 night mode, 3 page theme, 4 font colour, 5
        // overlay, 6 reflection. Any other value shows nothing.
        int resumeCode = settings.changedSetting;
        settings.changedSetting = 0;

        switch (resumeCode) {
            case 1:
                if (settings.customBrightness) {
                    showSnack(getString(R.string.custom_brightness_on), true);
                } else {
                    showSnack(getString(R.string.custom_brightness_off), false);
                }
                break;
            case 5:
                if (settings.overlayEnabled) {
                    showSnack(getString(R.string.overlay_activeted), true);
                } else {
                    showSnack(getString(R.string.overlay_off), false);
                }
                break;
            case 6:
                if (settings.reflection) {
                    showSnack(getString(R.string.page_reflection_off), false);
                } else {
                    showSnack(getString(R.string.page_reflection_activeted), true);
                }
                break;
            case 3:
                if (settings.presetActive) {
                    showSnack(getString(R.string.page_theme_activeted), true);
                } else {
                    showSnack(getString(R.string.page_theme_off), false);
                }
                break;
            case 4:
                if (settings.customFont) {
                    showSnack(getString(R.string.custom_font_color_activeted), true);
                } else {
                    showSnack(getString(R.string.custom_font_color_off), false);
                }
                break;
            case 2:
                if (settings.nightMode) {
                    showSnack(getString(R.string.nightmode_activeted), true);
                } else {
                    showSnack(getString(R.string.nightmode_off), false);
                }
        }
    }

    /**
     * Decodes the eight icons at 190 by 190 on the first call only, then sets each button image
     * from the current settings. Images are set only while the quick toolbar is shown; when it is
     * hidden the bar is GONE and its buttons are left unset here.
     */
    public final void refreshButtonIcons() {
        if (!iconsLoaded) {
            this.settingsIcon = imageLoader.loadSizedImage(190, 190, "settings_w");
            this.bookmarkIcon = imageLoader.loadSizedImage(190, 190, "bm_white");
            this.nightOffIcon = imageLoader.loadSizedImage(190, 190, "nightmode_off");
            this.nightOnIcon = imageLoader.loadSizedImage(190, 190, "nightmode_on");
            this.overlayOnIcon = imageLoader.loadSizedImage(190, 190, "overlay_on");
            this.overlayOffIcon = imageLoader.loadSizedImage(190, 190, "overlay_off");
            this.soundOnIcon = imageLoader.loadSizedImage(190, 190, "sound_on");
            this.soundOffIcon = imageLoader.loadSizedImage(190, 190, "sound_off");
            iconsLoaded = true;
        }

        if (settings.quickToolbar) {
            settingsButton.setImageDrawable(settingsIcon);
            bookmarkButton.setImageDrawable(bookmarkIcon);
            if (settings.nightMode) {
                nightButton.setImageDrawable(nightOnIcon);
            } else {
                nightButton.setImageDrawable(nightOffIcon);
            }
            if (settings.overlayEnabled) {
                overlayButton.setImageDrawable(overlayOffIcon);
            } else {
                overlayButton.setImageDrawable(overlayOnIcon);
            }
            if (settings.soundEffect) {
                soundButton.setImageDrawable(soundOnIcon);
            } else {
                soundButton.setImageDrawable(soundOffIcon);
            }
        }
    }


    /**
     * The strict test on both ends allows only pages 2 through 550; page 1 or 551 and above shows
     * a snack instead. The popup gets the page view's current index, not the page number, and its
     * result returns through bookmarkLauncher.
     */
    public final void openBookmark() {
        if (settings.currentPage > 1 &&
                settings.currentPage < 551) {
            Intent intent = new Intent(getApplicationContext(), BookmarkPOP.class);
            intent.putExtra("current_page", this.pageView.getCurrentIndex());
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // overridePendingTransition(0, 0) together with FLAG_ACTIVITY_NO_ANIMATION suppresses
            // the opening transition.
            overridePendingTransition(0, 0);
            bookmarkLauncher.launch(intent);
        } else {
            showSnack(getString(R.string.cover_bookmark), false);
        }
    }

    /**
     * Static so onCreate and the toolbar handlers can both call it; it needs settings and
     * themeHolder already assigned. The overlay mode picks the source: mode 1 takes a fixed color
     * from the level table, while mode 0 and any other mode ask the theme holder.
     */
    public static void updatePageColor() {
        if (settings.overlayEnabled) {
            ThemeHolder holder = themeHolder;
            AppSettings2 source = (AppSettings2) holder.source;
            int mode = source.overlayColor;
            int color;
            if (mode == 0) {
                color = holder.getOverlayColor();
            } else if (mode == 1) {
                // grey shades that darken with each level
                switch (source.overlayLevel) {
                    case 0:
                        color = -6381922;
                        break;
                    case 1:
                        color = -7105902;
                        break;
                    case 2:
                        color = -8092797;
                        break;
                    case 3:
                        color = -8882056;
                        break;
                    case 4:
                        color = -9737365;
                        break;
                    case 5:
                        color = -10987432;
                        break;
                    case 6:
                        color = -11645362;
                        break;
                    case 7:
                        color = -12040120;
                        break;
                    case 8:
                        color = -12500671;
                        break;
                    case 9:
                        color = -12895429;
                        break;
                    case 10:
                        color = -13487566;
                        break;
                    // Levels outside 0 to 10 fall back to this default color.
                    default:
                        color = -28672;
                        break;
                }
            } else {
                color = holder.getOverlayColor();
            }
            pageColor = color;
        } else {
            // With no overlay the page uses opaque rgb(248, 248, 248).
            pageColor = Color.rgb(248, 248, 248);
        }
    }

    /**
     * Sets the message and chooses the background: snack_box when green is true, snack_view
     * otherwise. The layout becomes visible, and a DelayedTask is posted to run 1500 ms later on a
     * handler bound to the calling thread's looper.
     */
    public final void showSnack(String message, boolean green) {
        snackMessage.setText(message);
        if (green) {
            snackLayout.setBackgroundResource(R.drawable.snack_box);
        } else {
            snackLayout.setBackgroundResource(R.drawable.snack_view);
        }
        snackLayout.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new DelayedTask(7, this), 1500);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Keeps the screen on while viewing; the flag is reapplied on every focus change.
        QuranViewer.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Waits until onCreate has assigned the page view.
        if (pageView != null) {
            // shared page-turn sound player, created once
            if (SoundPlayer.instance == null) {
                // The player is a static singleton, so it is built only on the first focus change
                // and keeps this activity as its context afterwards.
                SoundPlayer player = new SoundPlayer(0);
                SoundPlayer.instance = player;
                player.context = self;
                if (player.soundPool == null) {
                    try {
                        AudioAttributes attributes = new AudioAttributes.Builder()
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .setUsage(AudioAttributes.USAGE_GAME)
                                .build();
                        // Up to 10 page-turn sounds can overlap; the turn clip loads with priority
                        // 1.
                        SoundPool pool = new SoundPool.Builder().setMaxStreams(10).setAudioAttributes(attributes)
                                .build();
                        player.soundPool = pool;
                        player.soundId = pool.load(player.context, R.raw.turn, 1);
                    } catch (IllegalArgumentException e) {
                        AppLogger.log("SoundPool Error: " + e.getMessage());
                    }
                }
            }
            // The page view receives the shared player on every focus change, even if its sound
            // setup failed.
            pageView.soundPlayer = SoundPlayer.instance;
        }
    }

    /**
     * Maps a 0 to 255 setting onto the window's 0 to 1 brightness scale, and acts only when custom
     * brightness is on. For example, 128 becomes 128 / 255, about 0.502; the float cast stops the
     * division truncating to 0. It works through settings.viewer, so onCreate must have run.
     */
    public static void applyBrightness(int b) {
        if (settings.customBrightness) {
            WindowManager.LayoutParams lp = settings.viewer.getWindow().getAttributes();
            float brightness = (float) b / 255;
            lp.screenBrightness = brightness;
            settings.viewer.getWindow().setAttributes(lp);
        }
    }
}
