// Stand-in for the Firebase Analytics log-event task (not served): writes the event to the log.
package com.google.firebase.analytics;

import android.os.Bundle;
import android.util.Log;

/**
 * Running this only writes the event to the log, whereas Firebase Analytics would record and
 * upload it.
 */
public final class LogEventTask implements Runnable {
    private final MeasurementClient measurement;
    private final Object origin;
    private final String name;
    private final Bundle params;
    private final boolean fromUser;

    public LogEventTask(MeasurementClient measurement, Object origin, String name, Bundle params, boolean fromUser) {
        this.measurement = measurement;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.fromUser = fromUser;
    }

    @Override
    public void run() {
        Log.i("FA", measurement.appId + " event " + name + " " + params
                + " origin=" + origin + " fromUser=" + fromUser);
    }
}
