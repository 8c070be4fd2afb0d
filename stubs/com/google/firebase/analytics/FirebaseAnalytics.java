// Stand-in for Firebase Analytics (not served): events are written to the log.
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final MeasurementClient measurement;

    private FirebaseAnalytics(Context context) {
        this.measurement = new MeasurementClient(context.getPackageName());
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics(context.getApplicationContext());
        }
        return instance;
    }
}
