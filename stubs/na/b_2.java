// Stand-in for the pending dynamic link handler (not served): writes the link to the log.
package na;

import android.util.Log;

import q6.e_2;

public final class b_2 {
    private b_2() {
    }

    public static void p(e_2 pending) {
        Log.i("FDL", "Pending dynamic link: " + pending.data.link + " clicked at " + pending.data.clickTimestamp);
    }
}
