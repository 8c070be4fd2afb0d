/*
 * Shows the settings screen. It loads the values held by the shared AppSettings2 object into
 * switches, seek bars and spinners, keeps some display switches mutually exclusive while the user
 * toggles them, and copies every control back into both the settings object and the
 * BookmarkDatabase store when the activity stops. onCreate has to bind the views and spinner
 * adapters before showSettings runs, and showSettings runs before the switch listeners are
 * attached. Brightness changes are applied to this window only. The brightness read at creation is
 * put back when custom brightness is switched off. An AdController follows the activity's pause,
 * resume and destroy calls.
 */
package com.renbefen.holyquran;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import app.ui.listeners.BackPressCallback;

import app.list.BookmarkDatabase;
import app.settings.AppSettings2;
import app.ads.AdController;
import app.ui.listeners.SettingsActionListener;
import app.ui.listeners.SettingsSeekBarListener;

import app.base.DialogHost;

/**
 * This initializes and manages Setting screen.
 * It has listeners for switches for app settings along with few seekbars and spinners.
 *
 */

public class AppSettings extends DialogHost implements CompoundButton.OnCheckedChangeListener {

    /**
     * Shared settings object. showSettings reads it into the controls, some switch cases update it
     * immediately, and onStop overwrites its fields from the controls.
     */
    public AppSettings2 settings;
    /**
     * Store taken from settings.getStore in onCreate. onStop writes each control's value into it
     * under a fixed string key.
     */
    public BookmarkDatabase preferences;
    /**
     * Snack bar container that showRestoreMessage shows briefly. onCreate hides it at start.
     */
    public LinearLayout snackView;
    public TextView snackMessage;
    /**
     * Of these switches, overlay, night mode, font color and preset are kept partly exclusive by
     * onCheckedChanged.
     */
    public SwitchCompat switchOverlay, switchNightMode, switchFontColor, switchPreset, switchBrightness,
            switchReflection, switchQuickToolbar, switchSound, switchBookmarkOrder;
    public SeekBar seekBarOverlay, seekBarBrightness;
    public Spinner spinnerFontColor, spinnerPreset, spinnerOverlay;
    /**
     * Window brightness captured in onCreate before any change, so turning custom brightness off
     * can restore it exactly.
     */
    public float originalBrightness;
    /**
     * Created in onCreate. Each lifecycle method checks it for null before use.
     */
    public AdController adManager;

    /**
     * Converts a level on a 0..255 scale to the window's 0..1 brightness fraction: 255 gives 1.0
     * and 128 gives about 0.502. A call made while settings.customBrightness is false leaves the
     * window unchanged.
     */
    public final void setScreenBrightness(int brightnessLevel) {
        if (settings.customBrightness) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            float brightness = brightnessLevel / (float) 255;
            layoutParams.screenBrightness = brightness;
            getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * When type is true, shows the success text on the snack_box background; when false, shows the
     * error text on snack_view. Either way the bar is visible for 1500 ms.
     */
    public final void showRestoreMessage(boolean type) {
        if (type) {
            snackMessage.setText(getString(R.string.default_restore));
            snackView.setBackgroundResource(R.drawable.snack_box);
        } else {
            snackMessage.setText(getString(R.string.default_restore_error));
            snackView.setBackgroundResource(R.drawable.snack_view);
        }
        snackView.setVisibility(View.VISIBLE);
        // Handler() with no argument uses the calling thread's Looper, so this must be called from
        // the UI thread. The posted runnable hides the bar again.
        new Handler().postDelayed(() -> snackView.setVisibility(View.GONE), 1500);
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean choice) {
        int ID = button.getId();
        // Every toggle bumps settings.adCounter. This includes switches with no case below and
        // the extra toggles caused by the setChecked calls in this method.
        settings.adCounter++;
        switch (ID) {
            case R.id.switch_overlay:
                // Overlay clears night mode and preset but not font color, so overlay and font
                // color can be on together.
                if (switchOverlay.isChecked()) {
                    switchNightMode.setChecked(false);
                    switchPreset.setChecked(false);
                    spinnerOverlay.setEnabled(true);
                    seekBarOverlay.setEnabled(true);
                } else {
                    spinnerOverlay.setEnabled(false);
                    seekBarOverlay.setEnabled(false);
                }
                break;
            // Night mode clears the other three display switches. Turning it off changes nothing
            // else.
            case R.id.switch_night_mod:
                if (switchNightMode.isChecked()) {
                    switchFontColor.setChecked(false);
                    switchPreset.setChecked(false);
                    switchOverlay.setChecked(false);
                }
                break;
            case R.id.switch_font_color:
                // Font color clears night mode and preset but leaves overlay alone. Its spinner is
                // enabled only while the switch is on.
                if (switchFontColor.isChecked()) {
                    switchNightMode.setChecked(false);
                    switchPreset.setChecked(false);
                    spinnerFontColor.setEnabled(true);
                } else
                    spinnerFontColor.setEnabled(false);
                break;
            case R.id.switch_preset:
                // Preset clears all three other display switches and enables only its own spinner.
                if (switchPreset.isChecked()) {
                    switchFontColor.setChecked(false);
                    switchNightMode.setChecked(false);
                    switchOverlay.setChecked(false);
                    spinnerPreset.setEnabled(true);
                } else
                    spinnerPreset.setEnabled(false);
                break;
            case R.id.switch_brightness:
                // The flag has to be set before setScreenBrightness, because that method does
                // nothing while the flag is false.
                if (switchBrightness.isChecked()) {
                    settings.customBrightness = true;
                    setScreenBrightness(seekBarBrightness.getProgress());
                    seekBarBrightness.setEnabled(true);
                } else {
                    // With the flag now false, setScreenBrightness would do nothing, so the saved
                    // original brightness is written to the window directly.
                    settings.customBrightness = false;
                    seekBarBrightness.setEnabled(false);
                    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                    layoutParams.screenBrightness = originalBrightness;
                    getWindow().setAttributes(layoutParams);
                }
                break;
            case R.id.switch_quicktoolbar:
                // Quick toolbar and sound are copied into settings at once. onStop copies them
                // again along with everything else.
                settings.quickToolbar = switchQuickToolbar.isChecked();
                break;
            case R.id.switch_sound:
                settings.soundEffect = switchSound.isChecked();
                break;
        }
    }

    /**
     * Sets the controls from settings: on create, before the listeners are attached, and again
     * after Restore defaults has reloaded the settings, so that onStop keeps the defaults.
     */
    public final void showSettings() {
        //set switch state
        switchNightMode.setChecked(settings.nightMode);
        // Once listeners are attached, any setChecked here that changes a switch runs
        // onCheckedChanged. A later switch can then clear an earlier one, for example when both
        // overlay and night mode are saved as on.
        switchOverlay.setChecked(settings.overlayEnabled);
        switchFontColor.setChecked(settings.customFont);
        switchPreset.setChecked(settings.presetActive);
        switchBrightness.setChecked(settings.customBrightness);
        switchReflection.setChecked(settings.reflection);
        switchQuickToolbar.setChecked(settings.quickToolbar);
        switchSound.setChecked(settings.soundEffect);
        switchBookmarkOrder.setChecked(settings.bookmarkOnTop);

        //set UI state
        spinnerOverlay.setEnabled(settings.overlayEnabled);
        spinnerFontColor.setEnabled(settings.customFont);
        spinnerPreset.setEnabled(settings.presetActive);
        seekBarOverlay.setEnabled(settings.overlayEnabled);
        seekBarBrightness.setEnabled(settings.customBrightness);

        seekBarOverlay.setProgress(settings.overlayLevel);
        seekBarBrightness.setProgress(settings.brightness);
        // Spinner selections are positions into the adapters built in onCreate. The overlay
        // spinner has two entries, so positions 0 and 1.
        spinnerOverlay.setSelection(settings.overlayColor);
        spinnerFontColor.setSelection(settings.fontColor);
        spinnerPreset.setSelection(settings.preset);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_settings);
        settings = AppSettings2.initWith(getApplicationContext());
        preferences = settings.getStore(this);
        // The brightness is read here, before showSettings or any listener can change the window's
        // attributes.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        originalBrightness = layoutParams.screenBrightness;
        AppSettings2.logScreenView(this.getClass().getSimpleName());

        adManager = new AdController(this);

        int padding, margins;

        // The int cast truncates: a screenWidth of 720 gives 72 and a screenHeight of 200 gives 14.
        padding = (int) (settings.screenWidth * 0.1);
        margins = (int) (settings.screenHeight * 0.07);

        ScrollView scrollView = findViewById(R.id.scrollView);
        // The horizontal value comes from 10% of the screen width and the vertical value from 7%
        // of the screen height.
        AppSettings2.setMargins(scrollView, padding, margins, padding, margins);

        ImageView baseView = findViewById(R.id.home_base);
        baseView.setImageDrawable(settings.background);
        // Marks the background image as not important for accessibility, so accessibility services
        // skip it.
        baseView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        //Switch Toggle
        switchNightMode = findViewById(R.id.switch_night_mod);
        switchOverlay = findViewById(R.id.switch_overlay);
        switchFontColor = findViewById(R.id.switch_font_color);
        switchPreset = findViewById(R.id.switch_preset);
        switchBrightness = findViewById(R.id.switch_brightness);
        switchReflection = findViewById(R.id.switch_reflection);
        switchQuickToolbar = findViewById(R.id.switch_quicktoolbar);
        switchSound = findViewById(R.id.switch_sound);
        switchBookmarkOrder = findViewById(R.id.switch_bookmark_order);

        seekBarOverlay = findViewById(R.id.seekbar_overlay);
        seekBarBrightness = findViewById(R.id.seekbar_brightness);

        spinnerOverlay = findViewById(R.id.spinner_overlay);
        spinnerFontColor = findViewById(R.id.spinner_font_color);
        spinnerPreset = findViewById(R.id.spinner_preset);

        // The overlay colors are two fixed strings in code. The font color and preset lists come
        // from string array resources.
        String[] spinnerElement = new String[]{"Brown", "Gray"};
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinnerElement);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerOverlay.setAdapter(spinnerAdapter);

        String[] spinnerText = getResources().getStringArray(R.array.font_color);
        spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinnerText);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerFontColor.setAdapter(spinnerAdapter);

        spinnerText = getResources().getStringArray(R.array.preset_name);
        spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinnerText);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPreset.setAdapter(spinnerAdapter);

        // Must follow the adapter setup, since setSelection works on positions within the attached
        // adapters.
        showSettings();

        //assign listeners
        switchOverlay.setOnCheckedChangeListener(this);
        // Listeners are attached only after the saved states are set above. Restoring the saved
        // states therefore runs no exclusion logic and does not bump adCounter.
        // switchBookmarkOrder gets no listener and is read only in onStop. switchReflection has a
        // listener but no case of its own.
        switchNightMode.setOnCheckedChangeListener(this);
        switchFontColor.setOnCheckedChangeListener(this);
        switchPreset.setOnCheckedChangeListener(this);
        switchBrightness.setOnCheckedChangeListener(this);
        switchReflection.setOnCheckedChangeListener(this);
        switchQuickToolbar.setOnCheckedChangeListener(this);
        switchSound.setOnCheckedChangeListener(this);

        // Only the brightness seek bar gets a listener. The overlay seek bar's progress is read
        // only in onStop.
        seekBarBrightness.setOnSeekBarChangeListener(new SettingsSeekBarListener(this));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The same listener class is built with 0 here and with 1 for the restore button below.
        toolbar.setNavigationOnClickListener(new SettingsActionListener(this, 0));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.settings));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Button restore = findViewById(R.id.btn_restore);
        restore.setOnClickListener(new SettingsActionListener(this, 1));

        snackView = findViewById(R.id.snack_view);
        snackMessage = findViewById(R.id.snack_message);
        snackView.setVisibility(View.GONE);

        // Back gesture handler
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 2));
    }

    @Override
    public final void onDestroy() {
        if (adManager != null) {
            // The ad is released before super.onDestroy tears the activity down.
            adManager.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (adManager != null) {
            adManager.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adManager != null) {
            adManager.showInterstitialIfDue();
            adManager.resume();
        }
    }

    @Override
    public final void onStop() {

        settings.nightMode = switchNightMode.isChecked();
        settings.customBrightness = switchBrightness.isChecked();
        settings.customFont = switchFontColor.isChecked();
        settings.presetActive = switchPreset.isChecked();
        settings.overlayEnabled = switchOverlay.isChecked();
        settings.reflection = switchReflection.isChecked();
        settings.quickToolbar = switchQuickToolbar.isChecked();
        settings.soundEffect = switchSound.isChecked();
        settings.bookmarkOnTop = switchBookmarkOrder.isChecked();

        preferences.setBoolean("night_mode", switchNightMode.isChecked());
        preferences.setBoolean("custom_brightness", switchBrightness.isChecked());
        preferences.setBoolean("custom_font", switchFontColor.isChecked());
        preferences.setBoolean("preset_active", switchPreset.isChecked());
        preferences.setBoolean("overlay_enabled", switchOverlay.isChecked());
        preferences.setBoolean("reflection", switchReflection.isChecked());
        preferences.setBoolean("quick_toolbar", switchQuickToolbar.isChecked());
        preferences.setBoolean("sound_effect", switchSound.isChecked());
        preferences.setBoolean("bookmark_ontop", switchBookmarkOrder.isChecked());

        settings.fontColor = spinnerFontColor.getSelectedItemPosition();
        settings.preset = spinnerPreset.getSelectedItemPosition();
        settings.overlayColor = spinnerOverlay.getSelectedItemPosition();

        settings.overlayLevel = seekBarOverlay.getProgress();
        settings.brightness = seekBarBrightness.getProgress();

        preferences.setInt(spinnerFontColor.getSelectedItemPosition(), "font_color");
        preferences.setInt(spinnerPreset.getSelectedItemPosition(), "preset");
        preferences.setInt(spinnerOverlay.getSelectedItemPosition(), "overlay_color");
        preferences.setInt(seekBarBrightness.getProgress(), "brightness");
        preferences.setInt(seekBarOverlay.getProgress(), "overlay_volume");

        // super.onStop is called only after all values are written.
        super.onStop();
    }
}
