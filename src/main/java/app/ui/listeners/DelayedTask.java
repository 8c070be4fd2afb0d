/*
 * A runnable for delayed UI steps. The task number picks the action, and target must be the
 * matching object for that number.
 */
package app.ui.listeners;

import android.view.View;

import app.ads.AdLoaderRef;

import com.renbefen.holyquran.PageSelector;
import com.renbefen.holyquran.viewer.QuranViewer;

/**
 * Delayed task: 7 hides the viewer's snack, 20 hides the page selector's snack box, 21 asks the
 * ad controller for the banner again.
 */
public final class DelayedTask implements Runnable {
    public final int task;
    public final Object target;

    public DelayedTask(int task, Object target) {
        this.task = task;
        this.target = target;
    }

    @Override
    public void run() {
        // Any other task number does nothing.
        switch (task) {
            // Task 7 needs a QuranViewer target, 20 a PageSelector and 21 an AdLoaderRef; a
            // mismatch throws ClassCastException.
            case 7:
                ((QuranViewer) target).snackLayout.setVisibility(View.GONE);
                return;
            // INVISIBLE, unlike GONE, keeps the box's space so the layout does not shift.
            case 20:
                ((PageSelector) target).snackBox.setVisibility(View.INVISIBLE);
                return;
            case 21:
                ((AdLoaderRef) target).controller.showBanner();
        }
    }
}
