// Stand-in for the ads SDK (not served): the listener handed along when an ad overlay opens.
package com.google.android.gms.internal.ads;

public interface p90 {
}
