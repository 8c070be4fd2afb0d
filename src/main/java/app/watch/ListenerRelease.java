/*
 * Handle that detaches one FileListener from the FileWatcher for its path. release removes the
 * listener, and when none remain it drops the watcher from WATCHERS and stops it. An unknown path
 * or an already-removed listener does nothing, so a second release has no further effect.
 */
package app.watch;

import handles.Releasable;

import observers.FileListener;

public final class ListenerRelease implements Releasable {
    public final String path;
    public final FileListener listener;

    public ListenerRelease(String str, FileListener fileListener) {
        this.path = str;
        this.listener = fileListener;
    }

    @Override // handles.Releasable
    public final void release() {
        String str = this.path;
        FileListener fileListener = this.listener;
        // Holding LOCK makes the lookup, the removal and the map update one step against other
        // code that uses the same lock.
        synchronized (FileWatcher.LOCK) {
            FileWatcher fileWatcher = (FileWatcher) FileWatcher.WATCHERS.get(str);
            if (fileWatcher != null) {
                fileWatcher.listeners.remove(fileListener);
                // Stop watching once the last listener for this path is gone
                if (fileWatcher.listeners.isEmpty()) {
                    FileWatcher.WATCHERS.remove(str);
                    fileWatcher.stopWatching();
                }
            }
        }
    }
}
