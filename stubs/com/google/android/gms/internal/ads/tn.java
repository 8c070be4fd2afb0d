// Stand-in for the ads SDK (not served): the mediation adapter factory (no adapters here).
package com.google.android.gms.internal.ads;

public final class tn {
}
