/*
 * Watches one path with FileObserver and passes each event's path to every registered
 * PathListener, ignoring the event code. The static LOCK and WATCHERS map are shared by all
 * instances; ListenerRelease uses them to find a watcher by path and stop it. CopyOnWriteArrayList
 * lets listeners be removed while onEvent iterates.
 */
package app.watch;

import android.os.FileObserver;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import listeners.PathListener;

public final class FileWatcher extends FileObserver {
    public static final Object LOCK = new Object();
    public static final LinkedHashMap WATCHERS = new LinkedHashMap();
    public final CopyOnWriteArrayList<PathListener> listeners = new CopyOnWriteArrayList<>();

    public FileWatcher(String str) {
        // 128: only "moved to" events
        super(str, 128);
    }

    @Override
    public final void onEvent(int i, String str) {
        Iterator<PathListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onPathChanged(str);
        }
    }
}
