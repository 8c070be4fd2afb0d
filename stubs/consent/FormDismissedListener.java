// Stand-in for the consent SDK (not served): told when the consent form closed, with the error if
// gathering failed.
package consent;

public interface FormDismissedListener {
    void onConsentFormDismissed(ConsentError error);
}
