// Stand-in for the ads SDK (not served): the SDK's flags and their one-time setup.
package adclient;

import android.content.Context;

public final class SdkFlags {
    public static final AdFlag THREADED_INIT = new AdFlag("threaded_init", Boolean.FALSE);
    public static final AdFlag REPORT_OVERLAY_LAUNCH = new AdFlag("report_overlay_launch", Boolean.FALSE);
    public static Context context;

    private SdkFlags() {
    }

    public static void initialize(Context context) {
        SdkFlags.context = context.getApplicationContext();
    }
}
