// Stand-in for a Crashlytics worker (not served): runs each task on the calling thread.
package o7;

public final class Worker {
    public void a(Runnable task) {
        task.run();
    }
}
