// Stand-in for the Crashlytics set-custom-keys task (not served): records the keys and logs them.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.Map;

public final class SetCustomKeysTask implements Runnable {
    private final CrashlyticsCore core;
    private final Map<?, ?> keys;

    public SetCustomKeysTask(CrashlyticsCore core, int kind, Map<?, ?> keys) {
        this.core = core;
        this.keys = keys;
    }

    @Override
    public void run() {
        for (Map.Entry<?, ?> entry : keys.entrySet()) {
            // Unlimited here; Crashlytics keeps 64 keys, values cut to 1024 characters.
            core.customKeys.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        Log.i("FirebaseCrashlytics", "Custom keys: " + core.customKeys);
    }
}
