// Stand-in for the ads SDK (not served): one SDK flag with its default value.
package adclient;

public final class AdFlag {
    public final String name;
    public final Object defaultValue;

    public AdFlag(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /** The flag's current value: an override in AdFlags, else the default. */
    public Object value() {
        return AdFlags.instance.values.getOrDefault(this, defaultValue);
    }
}
