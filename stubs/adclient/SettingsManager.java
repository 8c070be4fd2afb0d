// Stand-in for the ads SDK (not served): keeps the init callback and adapter factory.
package adclient;

public final class SettingsManager {
    public InitCallback initCallback;
    public AdapterFactory adapterFactory;

    public void setInitCallback(InitCallback initCallback) {
        this.initCallback = initCallback;
    }

    public void setAdapterFactory(AdapterFactory adapterFactory) {
        this.adapterFactory = adapterFactory;
    }
}
