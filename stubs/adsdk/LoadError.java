// Stand-in for the ads SDK (not served): why an ad failed to load.
package adsdk;

public final class LoadError {
    public static final int NETWORK_ERROR = 2;

    public final int code;
    public final String message;

    public LoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
