// Stand-in for the default Firebase app (not served): holds the Crashlytics and Dynamic Links components.
package b7;

import android.content.Context;
import android.util.Log;

public final class g {
    private static g defaultApp;

    public final Components d = new Components();
    private boolean started;

    private g() {
    }

    public static synchronized g initialize(Context context) {
        if (defaultApp == null) {
            defaultApp = new g();
            Log.i("FirebaseApp", "Default app initialized for " + context.getPackageName());
        }
        return defaultApp;
    }

    public static synchronized g b() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized: call AnalyticsInit.initialize first");
        }
        return defaultApp;
    }

    public synchronized void a() {
        if (!started) {
            d.put(k7.b_2.class, new k7.b_2(new o7.q_2()));
            d.put(b8.f_2.class, new b8.f_2());
            started = true;
        }
    }
}
