// Stand-in for the ads SDK (not served): the flags choosing the initialization executor.
package com.google.android.gms.internal.ads;

public final class qi {
    public static final kh a = new kh("init_on_background", Boolean.FALSE);
    public static final kh b = new kh("init_on_secondary", Boolean.FALSE);

    private qi() {
    }
}
