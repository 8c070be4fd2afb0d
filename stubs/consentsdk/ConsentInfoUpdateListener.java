// Stand-in for the consent SDK (not served): told when a consent info request succeeded.
package consentsdk;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdateSuccess();
}
