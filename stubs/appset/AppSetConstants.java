// Stand-in for the App Set ID service constants (not served).
package appset;

public final class AppSetConstants {
    public static final int SERVICE_VERSION = 1;

    private AppSetConstants() {
    }
}
