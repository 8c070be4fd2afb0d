// Stand-in for the consent SDK (not served): the per-app consent module.
package consentsdk;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ConsentModule {
    private static ConsentModule instance;

    public final Context context;
    public final ConsentProvider component;
    public final Object executor;

    private ConsentModule(Context context) {
        this.context = context;
        this.component = new ConsentProvider(this);
        Executor direct = Runnable::run;
        this.executor = direct;
    }

    public static synchronized ConsentModule get(Context context) {
        if (instance == null) {
            instance = new ConsentModule(context.getApplicationContext());
        }
        return instance;
    }
}
