// Stand-in for the Play services client API (not served): one client's connection; keeps its last failure.
package apiclient;

import com.google.android.gms.common.ConnectionResult;

import adutil.AdsLog;

public class ClientConnection {
    public ConnectionResult lastFailure;

    public void onConnectionFailed(ConnectionResult result) {
        lastFailure = result;
        AdsLog.debug("Connection failed: " + result);
    }
}
