/*
 * Handles the privacy screen's buttons by an action code fixed at construction: code 0 closes
 * PrivacyActivity, and any other code asks it to load the policy page.
 */
package app.ui.listeners;

import android.view.View;

import com.renbefen.holyquran.PrivacyActivity;

/**
 * Listener for privacy screen actions.
 */
public final class PrivacyActionListener implements View.OnClickListener {
    final private int action;
    final private PrivacyActivity activity;

    public PrivacyActionListener(PrivacyActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final void onClick(View v) {
            switch (action) {

                // CLOSE:
                case 0:
                    final PrivacyActivity activity = this.activity;
                    activity.finish();
                    return;

                default:
                    this.activity.loadPolicyPage();
            }
    }
}
