// Stand-in for the ads SDK (not served): the SDK's logger, writing to android.util.Log.
package adutil;

import android.util.Log;

public final class AdsLog {
    private static final String TAG = "Ads";

    private AdsLog() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message, Throwable thrown) {
        Log.w(TAG, message, thrown);
    }

    public static void error(String message, Throwable thrown) {
        Log.e(TAG, message, thrown);
    }
}
