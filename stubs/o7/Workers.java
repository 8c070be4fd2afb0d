// Stand-in for the Crashlytics worker set (not served): holds the common worker.
package o7;

public final class Workers {
    public final Worker a = new Worker();
}
