// Stand-in for the Play services client API (not served): the clients' connections and their handler.
package apiclient;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class ApiManager {
    public final Handler handler;
    public final Map<ApiKey, ClientConnection> clients = new HashMap<>();

    public ApiManager(Looper looper) {
        this.handler = new Handler(looper);
    }
}
