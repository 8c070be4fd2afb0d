/*
 * A runnable meant to be posted with a delay; it hides the socialize screen's snack view.
 */
package app.common.core;

import android.view.View;

import com.renbefen.holyquran.SocializeActivity;

/**
 * Hides the socialize screen's snack when its time is up.
 */
public final class SnackHider implements Runnable {
    private final SocializeActivity activity;

    public SnackHider(SocializeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // GONE also frees the snack's layout space.
        activity.snackView.setVisibility(View.GONE);
    }
}
