// Stand-in for the ads SDK (not served): the SDK's flags and their one-time setup.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class oh {
    public static final kh rb = new kh("threaded_init", Boolean.FALSE);
    public static final kh ld = new kh("report_overlay_launch", Boolean.FALSE);
    public static Context context;

    private oh() {
    }

    public static void a(Context context) {
        oh.context = context.getApplicationContext();
    }
}
