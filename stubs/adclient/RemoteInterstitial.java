// Stand-in for the ads SDK (not served): the remote side of a loaded interstitial.
package adclient;

import android.os.RemoteException;

public class RemoteInterstitial {
    public CallbackAdapter contentCallback;

    public void setContentCallback(CallbackAdapter contentCallback) throws RemoteException {
        this.contentCallback = contentCallback;
    }
}
