// Stand-in for the Airpush SDK (not served): requests are written to the log.
package com.wguoYY.bgYssc136338;

import android.content.Context;
import android.util.Log;

public final class Airpush {
    private final String packageName;

    public Airpush(Context context) {
        this.packageName = context.getPackageName();
    }

    public void startPushNotification(boolean testMode) {
        Log.i("Airpush", "Push notifications requested for " + packageName + " (test " + testMode + ")");
    }

    public void startSmartWallAd() {
        Log.i("Airpush", "Smart wall ad requested for " + packageName);
    }
}
