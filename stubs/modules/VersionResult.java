// Stand-in for the ads SDK (not served): a local/remote version pair and which one wins.
package modules;

public final class VersionResult {
    public int localVersion;
    public int remoteVersion;
    public int selection;
}
