// Stand-in for the Crashlytics set-custom-keys task (not served): records the keys and logs them.
package e0;

import android.util.Log;

import java.util.Map;

import o7.q_2;

public final class m_2 implements Runnable {
    private final q_2 core;
    private final Map<?, ?> keys;

    public m_2(q_2 core, int kind, Map<?, ?> keys) {
        this.core = core;
        this.keys = keys;
    }

    @Override
    public void run() {
        for (Map.Entry<?, ?> entry : keys.entrySet()) {
            core.customKeys.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        Log.i("FirebaseCrashlytics", "Custom keys: " + core.customKeys);
    }
}
