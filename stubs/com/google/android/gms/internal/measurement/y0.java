// Stand-in for the Firebase Analytics log-event task (not served): writes the event to the log.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Log;

public final class y0 implements Runnable {
    private final f1_2 measurement;
    private final Object origin;
    private final String name;
    private final Bundle params;
    private final boolean fromUser;

    public y0(f1_2 measurement, Object origin, String name, Bundle params, boolean fromUser) {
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
