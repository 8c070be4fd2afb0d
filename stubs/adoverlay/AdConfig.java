// Stand-in for the ads SDK (not served): how an ad overlay is shown.
package adoverlay;

public final class AdConfig {
    public boolean useActivity;
    public Object options;
}
