// Stand-in for the ads SDK (not served): starts the ad activity.
package adlaunch;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import adutil.AdsLog;

import adoverlay.OverlayListener;

public final class AdLauncher {
    public static boolean launch(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            AdsLog.warn("No ad activity to launch", e);
            return false;
        }
    }

    public static boolean launchWithReport(Context context, Intent intent, OverlayListener listener, Object reporter) {
        boolean launched = launch(context, intent);
        AdsLog.debug("Ad overlay launch " + (launched ? "succeeded" : "failed") + " for " + reporter);
        return launched;
    }
}
