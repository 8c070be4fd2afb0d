// Stand-in for the Firebase Analytics measurement client (not served): runs event tasks at once.
package com.google.firebase.analytics;

public final class MeasurementClient {
    public final String appId;

    public MeasurementClient(String appId) {
        this.appId = appId;
    }

    public void execute(Runnable task) {
        task.run();
    }
}
