// Stand-in for the ads SDK (not served): a local/remote version pair and which one wins.
package com.google.android.gms.internal.ads;

public final class p_2 {
    public int a;
    public int b;
    public int c;
}
