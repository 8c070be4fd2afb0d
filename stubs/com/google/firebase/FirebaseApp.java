// Stand-in for the default Firebase app (not served): holds the Crashlytics and Dynamic Links components.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

import com.google.firebase.crashlytics.CrashlyticsCore;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

public final class FirebaseApp {
    private static FirebaseApp defaultApp;

    public final Components components = new Components();
    private boolean started;

    private FirebaseApp() {
    }

    /**
     * Always creates the app; Firebase's initializeApp reads the app's options from resources and
     * returns null when none are found.
     */
    public static synchronized FirebaseApp initialize(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp();
            Log.i("FirebaseApp", "Default app initialized for " + context.getPackageName());
        }
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized: call AnalyticsInit.initialize first");
        }
        return defaultApp;
    }

    public synchronized void startComponents() {
        if (!started) {
            components.put(FirebaseCrashlytics.class, new FirebaseCrashlytics(new CrashlyticsCore()));
            components.put(FirebaseDynamicLinks.class, new FirebaseDynamicLinks());
            started = true;
        }
    }
}
