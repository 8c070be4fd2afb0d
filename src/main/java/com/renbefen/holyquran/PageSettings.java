/*
 * A settings dialog for the Quran viewer's display, with six switches and a brightness seek bar.
 * onCreate takes the shared AppSettings2 instance, sets every control from its fields and only
 * then attaches the listeners. onCheckedChanged keeps the colour switches partly exclusive,
 * updates the live fields and calls static QuranViewer methods, so the open viewer page is redrawn
 * while the dialog is still showing. onStop copies every control's final state into settings and
 * writes it to the BookmarkDatabase store.
 */
package com.renbefen.holyquran;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;

import app.list.BookmarkDatabase;
import app.settings.AppSettings2;
import app.settings.AssetImageLoader;

import com.renbefen.holyquran.viewer.QuranViewer;
import app.ui.listeners.CloseClickListener;

import app.base.DialogHost;

import app.ui.listeners.QuranSeekBarListener;

public class PageSettings extends DialogHost implements CompoundButton.OnCheckedChangeListener {
    /**
     * Assigned in onCreate from AppSettings2.initWith; every callback here reads or writes it, so
     * none of them may run before onCreate.
     */
    public AppSettings2 settings;

    /**
     * Enabled only while brightnessSwitch is on; its progress goes to QuranViewer.applyBrightness
     * when the switch turns on and is stored by onStop.
     */
    public SeekBar brightnessSeekBar;
	/**
	 * Night mode and preset each clear the other three colour switches, while overlay and font
	 * colour clear only night mode and preset, so overlay and font colour can both be on.
	 */
	public SwitchCompat nightModeSwitch;
	public SwitchCompat overlaySwitch;
	public SwitchCompat fontColorSwitch;
	public SwitchCompat presetSwitch;
	public SwitchCompat brightnessSwitch;
	public SwitchCompat reflectionSwitch;

    @Override
	public final void onCheckedChanged(CompoundButton checkbox, boolean checkedState) {

		// Clearing another switch with setChecked(false) re-enters this listener for that switch
		// whenever its state actually changes. Its settings field and changedSetting are therefore
		// updated first, and the outer call's second switch then sets the final changedSetting.
		switch(checkbox.getId()) {

			case R.id.switch_night_mod:
				if (this.nightModeSwitch.isChecked()) {
					// Example: with preset and overlay on, turning night mode on clears both; each
					// cleared switch re-enters this method and writes its own field, and this call
					// then sets changedSetting to 2.
					this.fontColorSwitch.setChecked(false);
					this.presetSwitch.setChecked(false);
					this.overlaySwitch.setChecked(false);
				}
				break;

            case R.id.switch_overlay:
                // Overlay leaves fontColorSwitch as it is.
                if (this.overlaySwitch.isChecked()) {
                    this.nightModeSwitch.setChecked(false);
                    this.presetSwitch.setChecked(false);
                }
                break;

			case R.id.switch_font_color:
				if (this.fontColorSwitch.isChecked()) {
					this.nightModeSwitch.setChecked(false);
					this.presetSwitch.setChecked(false);
				}
				break;

            case R.id.switch_preset:
                if (this.presetSwitch.isChecked()) {
                    this.fontColorSwitch.setChecked(false);
                    this.nightModeSwitch.setChecked(false);
                    this.overlaySwitch.setChecked(false);
                }
                break;

            case R.id.switch_brightness:
                if (this.brightnessSwitch.isChecked()) {
                    settings.customBrightness = true;
                    // The window brightness changes at once from the seek bar's current progress,
                    // not from the stored brightness value.
                    QuranViewer.applyBrightness(this.brightnessSeekBar.getProgress());
                    this.brightnessSeekBar.setEnabled(true);
                } else {
                    settings.customBrightness = false;
                    this.brightnessSeekBar.setEnabled(false);
                    // Needs QuranViewer.settings.viewer to hold a live activity, because its
                    // window attributes are read and written directly.
                    WindowManager.LayoutParams params = QuranViewer.settings.viewer.getWindow().getAttributes();
                    // Turning the switch off puts back the brightness saved in
                    // QuranViewer.originalBrightness.
                    params.screenBrightness = QuranViewer.originalBrightness;
                    QuranViewer.settings.viewer.getWindow().setAttributes(params);
                }
                break;

            default:
                break;
		}
		
		// Records the new state and redraws. changedSetting gets one code per switch: brightness 1,
		// night 2, preset 3, font colour 4, overlay 5, reflection 6.
		switch(checkbox.getId()) {

			case R.id.switch_night_mod:
                settings.nightMode = this.nightModeSwitch.isChecked();
                QuranViewer.updatePageColor();

                // Each case makes the same pair of calls: onResume, then onPause, so onPause is
                // the controller's last call.
                settings.pageController.onResume();
                settings.pageController.onPause();

                settings.changedSetting = 2;
			break;

            case R.id.switch_overlay:
                settings.overlayEnabled = this.overlaySwitch.isChecked();
                QuranViewer.updatePageColor();

                settings.pageController.onResume();
                settings.pageController.onPause();

                settings.changedSetting = 5;
                break;

			case R.id.switch_font_color:
                settings.customFont = this.fontColorSwitch.isChecked();
                QuranViewer.updatePageColor();

                settings.pageController.onResume();
                settings.pageController.onPause();

                settings.changedSetting = 4;
			break;

            case R.id.switch_preset:
                settings.presetActive = this.presetSwitch.isChecked();
                QuranViewer.updatePageColor();

                settings.pageController.onResume();
                settings.pageController.onPause();

                settings.changedSetting = 3;
            break;

            case R.id.switch_brightness:
                settings.customBrightness = this.brightnessSwitch.isChecked();
                QuranViewer.updatePageColor();

                settings.pageController.onResume();
                settings.pageController.onPause();

                settings.changedSetting = 1;
            break;

			// Reflection only sets changedSetting here. settings.reflection and its stored value change
			// only in onStop.
			case R.id.switch_reflection:
				settings.changedSetting = 6;
				break;
		}
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		this.setContentView(R.layout.settings_popup);

		settings = AppSettings2.initWith(this.getApplicationContext());

        // Analytics Reporting
        settings.logScreenView("PageSettings");

        // Import all the UI elements
		this.brightnessSeekBar = (SeekBar) this.findViewById(R.id.seekbar_brightness);
        // The seek bar listener is attached only in the last step of onCreate, so this initial
        // progress does not reach QuranSeekBarListener.
        this.brightnessSeekBar.setProgress(settings.brightness);

		this.nightModeSwitch = (SwitchCompat) this.findViewById(R.id.switch_night_mod);
        this.overlaySwitch = (SwitchCompat) this.findViewById(R.id.switch_overlay);
		this.fontColorSwitch = (SwitchCompat) this.findViewById(R.id.switch_font_color);
		this.presetSwitch = (SwitchCompat) this.findViewById(R.id.switch_preset);
        this.brightnessSwitch = (SwitchCompat) this.findViewById(R.id.switch_brightness);
        this.reflectionSwitch = (SwitchCompat) this.findViewById(R.id.switch_reflection);

        // Set the current state
		this.overlaySwitch.setChecked(settings.overlayEnabled);
		this.nightModeSwitch.setChecked(settings.nightMode);
		this.fontColorSwitch.setChecked(settings.customFont);
		this.presetSwitch.setChecked(settings.presetActive);
        this.reflectionSwitch.setChecked(settings.reflection);
        this.brightnessSwitch.setChecked(settings.customBrightness);
        // The seek bar starts enabled or disabled to match the stored brightness switch.
        this.brightnessSeekBar.setEnabled(this.brightnessSwitch.isChecked());

		// Assign the class
		this.overlaySwitch.setOnCheckedChangeListener(this);
        this.nightModeSwitch.setOnCheckedChangeListener(this);
		this.fontColorSwitch.setOnCheckedChangeListener(this);
		this.presetSwitch.setOnCheckedChangeListener(this);
        this.brightnessSwitch.setOnCheckedChangeListener(this);
        this.reflectionSwitch.setOnCheckedChangeListener(this);

		ImageView backButton = (ImageView) this.findViewById(R.id.back_button);
		
		AssetImageLoader loadImage = new AssetImageLoader(this, false);

		Drawable iconImage = loadImage.loadRawImage("back");

		backButton.setImageDrawable(iconImage);

		backButton.setOnClickListener(new CloseClickListener(9, this));

        this.brightnessSeekBar.setOnSeekBarChangeListener(new QuranSeekBarListener());
	}

	@Override
	public final void onStop() {

		// Runs on every stop of this dialog; if the store or any write throws, the remaining steps
		// are skipped, but super.onStop still runs.
		try {
            BookmarkDatabase db = settings.getStore(this.getApplicationContext());

			settings.brightness = this.brightnessSeekBar.getProgress();

			// Progress 0 is kept in settings.brightness but never written; with progress 0 the
			// stored value stays at its last positive number.
			if(settings.brightness > 0)
				db.setInt(this.brightnessSeekBar.getProgress(), "brightness");

            // Commit the changes to file
            settings.nightMode = this.nightModeSwitch.isChecked();
            settings.overlayEnabled = this.overlaySwitch.isChecked();
            settings.customFont = this.fontColorSwitch.isChecked();
            settings.customBrightness = this.brightnessSwitch.isChecked();
            settings.presetActive = this.presetSwitch.isChecked();
            // The reflection field is updated only here, after the dialog stops.
            settings.reflection = this.reflectionSwitch.isChecked();

            db.setBoolean("night_mode", this.nightModeSwitch.isChecked());
            db.setBoolean("custom_font", this.fontColorSwitch.isChecked());
            db.setBoolean("preset_active", this.presetSwitch.isChecked());
            db.setBoolean("overlay_enabled", this.overlaySwitch.isChecked());
            db.setBoolean("custom_brightness", this.brightnessSwitch.isChecked());
			db.setBoolean("reflection", this.reflectionSwitch.isChecked());

            // Redraws the viewer once more with the final switch states.
            QuranViewer.updatePageColor();

		} catch (Exception e) {
			e.getMessage();
		}

		super.onStop();
	}
}
