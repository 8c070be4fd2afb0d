// Stand-in for FirebaseCrashlytics (not served): wraps the Crashlytics core.
package k7;

import o7.q_2;

public final class b_2 {
    public final q_2 a;

    public b_2(q_2 core) {
        this.a = core;
    }
}
