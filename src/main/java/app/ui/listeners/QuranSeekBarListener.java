package app.ui.listeners;

import android.widget.SeekBar;

import com.renbefen.holyquran.viewer.QuranViewer;

/**
 * SeekBar listener for adjusting screen brightness in QuranViewer.
 */

public final class QuranSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Holds no state and calls the static QuranViewer.applyBrightness. Runs for programmatic
     * changes too, because fromUser is not checked.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Apply brightness during drag for real-time feedback
        int brightness = seekBar.getProgress();
        QuranViewer.applyBrightness(brightness);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Called when the user first touches the SeekBar
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Apply brightness when user finishes dragging
        int brightness = seekBar.getProgress();
        // The final position is applied again when the drag ends.
        QuranViewer.applyBrightness(brightness);
    }
}
