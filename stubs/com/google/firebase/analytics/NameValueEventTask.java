// Stand-in for the Firebase Analytics name/value event task (not served): writes it to the log.
package com.google.firebase.analytics;

import android.util.Log;

public final class NameValueEventTask implements Runnable {
    private final MeasurementClient measurement;
    private final String name;
    private final String value;
    private final int kind;

    public NameValueEventTask(MeasurementClient measurement, String name, String value, int kind) {
        this.measurement = measurement;
        this.name = name;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        Log.i("FA", measurement.appId + " " + name + "=" + value + " (kind " + kind + ")");
    }
}
