// Stand-in for the Play services remote-call callbacks (not served under this name).
package modules;

import api.ApiClient;

import tasks.ResultCallback;

public interface ServiceCallbacks {
    void getAppSetIdInfo(ApiClient client, ResultCallback callback);

    void clear();

    String getTag();
}
