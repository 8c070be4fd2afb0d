// Stand-in for the ads SDK (not served): the SDK version info carried by an overlay.
package adoverlay;

public final class VersionInfo {
    public boolean useClientJar;
}
