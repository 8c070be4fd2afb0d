// Stand-in for the ads SDK (not served): keeps the init callback and adapter factory.
package adclient;

import android.os.RemoteException;

public final class SettingsManager {
    public InitCallback initCallback;
    public AdapterFactory adapterFactory;

    public void setInitCallback(InitCallback initCallback) throws RemoteException {
        this.initCallback = initCallback;
    }

    public void setAdapterFactory(AdapterFactory adapterFactory) throws RemoteException {
        this.adapterFactory = adapterFactory;
    }
}
