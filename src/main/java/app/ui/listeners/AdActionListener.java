package app.ui.listeners;

import android.view.View;

import app.util.AppServices;
import com.renbefen.holyquran.LocalAdProvider;

/**
 * Listener for local ad modal actions (close and install).
 */
public final class AdActionListener implements View.OnClickListener {
    /**
     * 0 closes the ad screen, and any other value opens the store listing for appPackage.
     */
    private final int action;
    private final LocalAdProvider provider;

    public AdActionListener(LocalAdProvider provider, int action) {
        this.action = action;
        this.provider = provider;
    }

    public final void onClick(View v) {

        final LocalAdProvider provider = this.provider;

        switch (action) {
            // CLOSE:
            case 0:
                provider.finish();
                return;

            // INSTALL:
            default:
                String packageName = provider.appPackage;

                // Make sure the shared instance exists
                if (AppServices.sharedInstance == null) {
                    AppServices.sharedInstance = new AppServices(7);
                }
                // The browser variant runs only when openPlayStore returns false. Both calls use
                // the application context rather than the activity.
                if (!AppServices.openPlayStore(provider.getApplicationContext(), packageName)) {
                    AppServices.openPlayStoreInBrowser(provider.getApplicationContext(), packageName);
                }
        }
    }
}
