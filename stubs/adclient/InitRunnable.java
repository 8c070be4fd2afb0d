// Stand-in for the ads SDK (not served): runs SDK initialization on an executor.
package adclient;

public final class InitRunnable implements Runnable {
    public final AdsInitializer initializer;
    public final int kind;

    public InitRunnable(AdsInitializer initializer, int kind) {
        this.initializer = initializer;
        this.kind = kind;
    }

    @Override
    public void run() {
        initializer.startInitialization();
    }
}
