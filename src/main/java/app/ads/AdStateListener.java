/*
 * Banner ad listener whose load-failure handler only calls toString on the error, so failures
 * change nothing.
 */
package app.ads;

import adsdk.AdEventListener;
import adsdk.LoadError;

public final class AdStateListener extends AdEventListener {
    @Override // adsdk.AdEventListener
    public final void onFailedToLoad(LoadError loadError) {
        loadError.toString();
    }
}
