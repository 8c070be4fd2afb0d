/*
 * Receives the bookmark popup's activity result and reports success on the viewer that launched
 * it. Any other result code, such as a cancel, leaves the screen unchanged.
 */
package app.common;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.renbefen.holyquran.R;
import com.renbefen.holyquran.viewer.QuranViewer;

/**
 * Result of the bookmark popup opened from the viewer: a saved bookmark shows the green snack.
 */
public final class ResultCallback implements ActivityResultCallback<ActivityResult> {
    /**
     * The viewer both supplies the message text from its resources and shows it.
     */
    private final QuranViewer viewer;

    public ResultCallback(int mode, QuranViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            viewer.showSnack(viewer.getString(R.string.bookmark_saved), true);
        }
    }
}
