// Stand-in for the ads SDK (not served): the remote side of a loaded interstitial.
package adclient;

public class RemoteInterstitial {
    public CallbackAdapter contentCallback;

    public void setContentCallback(CallbackAdapter contentCallback) {
        this.contentCallback = contentCallback;
    }
}
