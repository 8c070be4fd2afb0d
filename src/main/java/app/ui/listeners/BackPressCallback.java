/*
 * Handles back presses for every screen through one class, keyed by the screen number passed in.
 * The activity is cast to a screen's class only in the cases that need its fields.
 */
package app.ui.listeners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import app.settings.AppSettings2;

import com.renbefen.holyquran.HomeActivity;
import com.renbefen.holyquran.MessageBoard;

/**
 * The back-press callback of each screen. screen 5 is HomeActivity, which asks for a second press
 * within two seconds; 8 is MessageBoard, which also closes Home when its Later button is hidden.
 * Every other screen (1 QuranViewer, 2 AppSettings, 3 Bookmarks, 4 Help, 6 IntroHome, 7 JuzIndex,
 * 9 NewBookmark, 10 PageSelector, 11 Privacy, 12 SurahIndex) just finishes.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final Activity activity;
    public final int screen;

    public BackPressCallback(Activity activity, int screen) {
        // Enabled from creation, so it takes every back press once registered.
        super(true);
        this.activity = activity;
        this.screen = screen;
    }

    @Override
    public void handleOnBackPressed() {
        switch (screen) {
            case 5:
                HomeActivity home = (HomeActivity) activity;
                // A second press while isReady is still set closes Home.
                if (home.isReady) {
                    home.finish();
                    return;
                }
                // The first press sets the flag and shows the snack, and the runnable is posted to
                // the main looper for two seconds later.
                home.isReady = true;
                home.snackView.setVisibility(View.VISIBLE);
                new Handler(Looper.getMainLooper()).postDelayed(new HomeStartupRunnable(home, 1), 2000);
                return;
            case 8:
                // The board closes first. The null check covers the case where the settings hold
                // no Home reference.
                activity.finish();
                if (MessageBoard.laterHidden && AppSettings2.getInstance().homeActivity != null) {
                    AppSettings2.getInstance().homeActivity.finish();
                }
                return;
            default:
                activity.finish();
        }
    }
}
