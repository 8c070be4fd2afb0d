// Stand-in for the App Set ID client (not served): hands out the service proxy.
package appset;

import android.os.IBinder;

import api.ApiClient;

public class AppSetClient extends ApiClient {
    private final AppSetServiceProxy service;

    public AppSetClient(IBinder binder) {
        this.service = new AppSetServiceProxy(binder);
    }

    public AppSetServiceProxy getService() {
        return service;
    }
}
