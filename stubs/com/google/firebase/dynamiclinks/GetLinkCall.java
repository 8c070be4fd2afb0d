// Stand-in for the Dynamic Links get-link call (not served): records and logs the launch intent's link.
package com.google.firebase.dynamiclinks;

import android.util.Log;

import java.util.List;

public final class GetLinkCall implements Runnable {
    private final List<String> links;
    private final String dataString;

    public GetLinkCall(List<String> links, String dataString) {
        this.links = links;
        this.dataString = dataString;
    }

    @Override
    public void run() {
        if (dataString != null) {
            links.add(dataString);
            Log.i("FDL", "Deep link: " + dataString);
        }
    }
}
