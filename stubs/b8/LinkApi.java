// Stand-in for the Dynamic Links API client (not served): runs each call on the calling thread.
package b8;

import android.util.Log;

public final class LinkApi {
    public void c(int method, Runnable call) {
        Log.d("FDL", "call " + method);
        call.run();
    }
}
