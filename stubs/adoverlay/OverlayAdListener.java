// Stand-in for the ads SDK (not served): the ad listener told before an overlay shows.
package adoverlay;

public interface OverlayAdListener {
    void onOverlayShowing();
}
