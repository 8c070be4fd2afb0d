// Stand-in for the Firebase startup initializer (not served): sets up the default Firebase app.
package startup;

import android.content.Context;

import com.google.firebase.FirebaseApp;

public final class AnalyticsInit {
    private AnalyticsInit() {
    }

    public static void initialize(Context context) {
        FirebaseApp.initialize(context.getApplicationContext());
    }
}
