// Stand-in for the SQLite open-helper configuration (not served under this name).
package com.google.android.gms.internal.ads;

import android.content.Context;

import d1.a_2;

public final class r5_2 {
    public final Context w;
    public final String x;
    public final a_2 y;
    public final boolean v;

    public r5_2(Context context, String name, a_2 callback, boolean noBackupDirectory) {
        this.w = context;
        this.x = name;
        this.y = callback;
        this.v = noBackupDirectory;
    }
}
