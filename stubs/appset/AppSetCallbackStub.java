// Stand-in for the App Set ID callback binder (not served): the binder the service answers on.
package appset;

import android.os.Binder;

import tasks.ResultCallback;

public final class AppSetCallbackStub extends Binder {
    public final ResultCallback callback;

    public AppSetCallbackStub(ResultCallback callback) {
        this.callback = callback;
    }
}
