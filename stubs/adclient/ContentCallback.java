// Stand-in for the ads SDK (not served): told when a full-screen ad is closed.
package adclient;

public abstract class ContentCallback {
    public abstract void onAdDismissed();
}
