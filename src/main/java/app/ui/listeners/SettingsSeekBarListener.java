/*
 * Passes the seek bar's current progress to AppSettings.setScreenBrightness on every progress
 * change, including changes not made by the user since fromUser is ignored, and again when the
 * touch ends. Each drag step therefore applies at once, and the final value is applied once more
 * on release.
 */
package app.ui.listeners;

import android.widget.SeekBar;

import com.renbefen.holyquran.AppSettings;

/**
 * Listener for screen brightness adjustment SeekBar.
 */
public final class SettingsSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final AppSettings settings;

    public SettingsSeekBarListener(AppSettings settings) {
        this.settings = settings;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        final int brightnessLevel = seekBar.getProgress();
        settings.setScreenBrightness(brightnessLevel);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // No action needed
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        final int brightnessLevel = seekBar.getProgress();
        settings.setScreenBrightness(brightnessLevel);
    }
}
