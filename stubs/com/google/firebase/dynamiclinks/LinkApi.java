// Stand-in for the Dynamic Links API client (not served): runs each call on the calling thread.
package com.google.firebase.dynamiclinks;

import android.util.Log;

public final class LinkApi {
    public void call(int method, Runnable call) {
        Log.d("FDL", "call " + method);
        call.run();
    }
}
