// Stand-in for the ads SDK (not served): the listener handed along when an ad overlay opens.
package adoverlay;

public interface OverlayListener {
}
