// Stand-in for the Firebase Analytics measurement client (not served): runs event tasks at once.
package com.google.android.gms.internal.measurement;

public final class f1_2 {
    public final String appId;

    public f1_2(String appId) {
        this.appId = appId;
    }

    public void b(Runnable task) {
        task.run();
    }
}
