// Stand-in for the ads SDK (not served): the ad listener told before an overlay shows.
package com.google.android.gms.internal.ads;

public interface v40 {
    void M();
}
