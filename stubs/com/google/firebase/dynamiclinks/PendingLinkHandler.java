// Stand-in for the pending dynamic link handler (not served): writes the link to the log.
package com.google.firebase.dynamiclinks;

import android.util.Log;

public final class PendingLinkHandler {
    private PendingLinkHandler() {
    }

    public static void handle(PendingDynamicLinkData pending) {
        Log.i("FDL", "Pending dynamic link: " + pending.data.link + " clicked at " + pending.data.clickTimestamp);
    }
}
