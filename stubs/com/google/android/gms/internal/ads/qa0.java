// Stand-in for the ads SDK (not served): the initialization callback given to the settings manager.
package com.google.android.gms.internal.ads;

import adclient.AdsInitializer;

public final class qa0 {
    public final int kind;
    public final AdsInitializer initializer;

    public qa0(int kind, AdsInitializer initializer) {
        this.kind = kind;
        this.initializer = initializer;
    }
}
