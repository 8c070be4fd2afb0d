/*
 * Holds the screen that owns an offline banner and, once set, the view holding it.
 */
package localads;

import android.app.Activity;
import android.view.View;

/**
 * The offline banner of a screen: the screen, and the container that shows the bundled ad.
 */
public final class LocalAd {
    public final Activity activity;
    public View container;

    public LocalAd(Activity host) {
        this.activity = host;
    }
}
