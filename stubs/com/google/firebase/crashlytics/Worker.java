// Stand-in for a Crashlytics worker (not served): runs each task on the calling thread.
package com.google.firebase.crashlytics;

public final class Worker {
    public void submit(Runnable task) {
        task.run();
    }
}
