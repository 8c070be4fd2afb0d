// Stand-in for the ads SDK (not served): wraps a full-screen content callback for the remote ad.
package adclient;

public final class CallbackAdapter {
    public final ContentCallback callback;

    public CallbackAdapter(ContentCallback callback) {
        this.callback = callback;
    }
}
