/*
 * Adjusts the new-bookmark screen's save button when the title field gains focus.
 */
package app.ui.focus;

import android.view.View;

import com.renbefen.holyquran.NewBookmarkActivity;

/**
 * Once the title field has focus, the save button stops taking focus in touch mode, so a single
 * tap on it saves.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    private final NewBookmarkActivity activity;

    public FocusChangeListener(int mode, NewBookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // The flag is not turned back on here, and losing focus changes nothing.
            activity.saveButton.setFocusableInTouchMode(false);
        }
    }
}
