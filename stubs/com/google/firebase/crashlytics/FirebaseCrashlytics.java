// Stand-in for FirebaseCrashlytics (not served): wraps the Crashlytics core.
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {
    public final CrashlyticsCore core;

    public FirebaseCrashlytics(CrashlyticsCore core) {
        this.core = core;
    }
}
