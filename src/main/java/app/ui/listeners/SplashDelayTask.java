/*
 * Posted by the splash to run after its delay. It reads the splash's fresh-launch flag to decide
 * whether the intro goes over Home.
 */
package app.ui.listeners;

import android.content.Intent;

import com.renbefen.holyquran.HomeActivity;
import com.renbefen.holyquran.IntroHome;
import com.renbefen.holyquran.QuranSplashView;

/**
 * Runs when the splash delay ends: opens Home, with the intro over it on a fresh launch, and
 * closes the splash.
 */
public final class SplashDelayTask implements Runnable {
    private final int action;
    private final QuranSplashView splash;

    public SplashDelayTask(QuranSplashView splash, int action) {
        this.action = action;
        this.splash = splash;
    }

    @Override
    public final void run() {
        // Home starts first, so the intro, started after it, sits on top and leaves Home beneath
        // it when closed.
        splash.startActivity(new Intent(splash, HomeActivity.class));
        if (splash.isFreshLaunch) {
            splash.startActivity(new Intent(splash, IntroHome.class));
        }
        // Finishing the splash keeps back from returning to it.
        splash.finish();
    }
}
