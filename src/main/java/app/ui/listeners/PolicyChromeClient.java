/*
 * Mirrors the policy WebView's load progress onto the activity's progress bar and reveals the
 * WebView when loading completes.
 */
package app.ui.listeners;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.renbefen.holyquran.PrivacyActivity;

/**
 * Shows the policy page's loading progress; the page appears once it is fully loaded.
 */
public final class PolicyChromeClient extends WebChromeClient {
    public final PrivacyActivity activity;

    public PolicyChromeClient(PrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        activity.loadingBar.setProgress(progress);
        // Progress runs from 0 to 100, and the bar is shown for every partial value, so a later
        // load brings it back.
        if (progress < 100) {
            activity.loadingBar.setVisibility(View.VISIBLE);
        } else {
            activity.loadingBar.setVisibility(View.GONE);
            // The WebView is only made visible here; it is not hidden again when a later load
            // starts.
            activity.helpWebView.setVisibility(View.VISIBLE);
        }
    }
}
