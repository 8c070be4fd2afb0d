// Stand-in for the ads SDK (not served): the initialization callback given to the settings manager.
package adclient;

public final class InitCallback {
    public final int kind;
    public final AdsInitializer initializer;

    public InitCallback(int kind, AdsInitializer initializer) {
        this.kind = kind;
        this.initializer = initializer;
    }
}
