// Stand-in for the ads SDK's overlay link wrapper (not served): an overlay request is written to the log.
package common;

import android.content.Context;
import android.util.Log;

import adoverlay.AdConfig;
import adoverlay.OverlayListener;

public final class DynamicLinkWrapper {
    public DynamicLinkWrapper() {
    }

    public static void show(Context context, AdConfig config, Object target, Object options, OverlayListener listener, Object reporter) {
        Log.i("Ads", "Ad overlay for " + context.getPackageName() + ": " + target + " options " + options
                + " (activity " + (config != null && config.useActivity) + ")");
    }
}
