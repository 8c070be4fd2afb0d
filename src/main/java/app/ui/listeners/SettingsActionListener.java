/*
 * Handles the settings screen's buttons by an action code fixed at construction. Code 0 closes the
 * AppSettings activity. Any other code writes a fixed set of default values to the preferences
 * store, reloads the in-memory settings from the activity, redraws the settings view, and reports
 * success or failure through showRestoreMessage.
 */
package app.ui.listeners;

import android.view.View;

import com.renbefen.holyquran.AppSettings;

/**
 * Listener for settings related actions (Back button and Restore Defaults).
 */
public final class SettingsActionListener implements View.OnClickListener {
    private final int action;
    private final AppSettings settings;

    public SettingsActionListener(AppSettings settings, int action) {
        this.action = action;
        this.settings = settings;
    }

    @Override
    public final void onClick(View v) {
        final AppSettings settings = this.settings;

        switch (action) {
            // BACK
            case 0:
                settings.finish();
                return;

            default:
                // RESTORE_DEFAULTS:
                // Restoring default settings

                try {
                    // setBoolean takes key then value, while setInt takes value then key; keep
                    // that order when adding defaults. If any write throws, the later writes and
                    // the reload are skipped, earlier writes stay applied, and the failure message
                    // is shown.
                    settings.preferences.setBoolean("sound_effect", true);
                    settings.preferences.setBoolean("overlay_enabled", false);
                    settings.preferences.setBoolean("custom_font", false);
                    settings.preferences.setBoolean("preset_active", false);
                    settings.preferences.setBoolean("night_mode", false);
                    settings.preferences.setBoolean("custom_brightness", false);
                    settings.preferences.setInt(0, "overlay_color");
                    settings.preferences.setInt(5, "overlay_volume");
                    settings.preferences.setInt(2, "font_color");
                    settings.preferences.setInt(150, "brightness");
                    settings.preferences.setInt(4, "preset");
                    settings.preferences.setBoolean("quick_toolbar", true);
                    settings.preferences.setBoolean("bookmark_ontop", false);
                    settings.preferences.setBoolean("reflection", true);

                    // Reload settings to reflect changes
                    settings.settings.loadSettings(settings);
                    // Redrawing comes after every write and the reload, so the view shows the
                    // whole restored set.
                    settings.showSettings();

                    // Show success message
                    settings.showRestoreMessage(true);
                } catch (Exception ignored) {
                    // Show error message
                    settings.showRestoreMessage(false);
                }
        }
    }
}
