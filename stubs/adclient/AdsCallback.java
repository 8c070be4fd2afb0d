// Stand-in for the ads SDK (not served): told when an ad is clicked.
package adclient;

public interface AdsCallback {
    void onAdClicked();
}
