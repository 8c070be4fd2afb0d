// Stand-in for the ads SDK (not served): the SDK's one-time initialization and its waiting listeners.
package adclient;

import android.content.Context;

import adutil.AdsLog;

import java.util.ArrayList;
import java.util.List;

public final class AdsInitializer {
    private static final AdsInitializer INSTANCE = new AdsInitializer();

    public final Object lock = new Object();
    public final Object settingsLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final List<InitCompleteListener> pendingListeners = new ArrayList<>();
    public final SettingsManager settingsManager = new SettingsManager();
    public Context context;

    public static AdsInitializer getInstance() {
        return INSTANCE;
    }

    public void connect(Context context) {
        this.context = context.getApplicationContext();
    }

    public Object status() {
        synchronized (lock) {
            return initialized ? "READY" : initializing ? "INITIALIZING" : "NOT_READY";
        }
    }

    /** Marks initialization done and tells each waiting listener once. */
    public void startInitialization() {
        List<InitCompleteListener> listeners;
        synchronized (lock) {
            initialized = true;
            initializing = false;
            listeners = new ArrayList<>(pendingListeners);
            pendingListeners.clear();
        }
        AdsLog.debug("Initialization complete, " + listeners.size() + " listener(s)");
        Object status = status();
        for (InitCompleteListener listener : listeners) {
            listener.onInitializationComplete(status);
        }
    }
}
