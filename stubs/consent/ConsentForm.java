// Stand-in for the consent SDK (not served): the consent form. No consent is required here, so
// there is no form to show and the dismissal is reported at once, with no error.
package consent;

import android.app.Activity;

public final class ConsentForm {
    private ConsentForm() {
    }

    public static void loadAndShowIfRequired(Activity activity, FormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
