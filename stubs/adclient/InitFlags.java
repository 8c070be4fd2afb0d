// Stand-in for the ads SDK (not served): the flags choosing the initialization executor.
package adclient;

public final class InitFlags {
    public static final AdFlag ON_BACKGROUND = new AdFlag("init_on_background", Boolean.FALSE);
    public static final AdFlag ON_SECONDARY = new AdFlag("init_on_secondary", Boolean.FALSE);

    private InitFlags() {
    }
}
