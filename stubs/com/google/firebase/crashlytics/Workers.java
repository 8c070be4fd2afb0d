// Stand-in for the Crashlytics worker set (not served): holds the common worker.
package com.google.firebase.crashlytics;

public final class Workers {
    public final Worker common = new Worker();
}
