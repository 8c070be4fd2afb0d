// Stand-in for the ads SDK (not served): one SDK flag with its default value.
package com.google.android.gms.internal.ads;

import adclient.AdFlags;

public final class kh {
    public final String name;
    public final Object defaultValue;

    public kh(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /** The flag's current value: an override in AdFlags, else the default. */
    public Object s() {
        return AdFlags.instance.values.getOrDefault(this, defaultValue);
    }
}
