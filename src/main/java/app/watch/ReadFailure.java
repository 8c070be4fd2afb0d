/*
 * A ResultState carrying the Throwable that caused a failed read; the cause must be non-null.
 */
package app.watch;

import internal.NullChecks;

public final class ReadFailure extends ResultState {
    public final Throwable cause;

    public ReadFailure(Throwable th, int i) {
        super(i);
        NullChecks.checkParameter("readException", th);
        this.cause = th;
    }
}
