// Stand-in for the Firebase Analytics name/value event task (not served): writes it to the log.
package com.google.android.gms.internal.measurement;

import android.util.Log;

public final class u0_2 implements Runnable {
    private final f1_2 measurement;
    private final String name;
    private final String value;
    private final int kind;

    public u0_2(f1_2 measurement, String name, String value, int kind) {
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
