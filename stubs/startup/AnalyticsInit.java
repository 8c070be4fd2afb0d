// Stand-in for the Firebase startup initializer (not served): sets up the default Firebase app.
package startup;

import android.content.Context;

import b7.g;

public final class AnalyticsInit {
    private AnalyticsInit() {
    }

    public static void initialize(Context context) {
        g.initialize(context.getApplicationContext());
    }
}
