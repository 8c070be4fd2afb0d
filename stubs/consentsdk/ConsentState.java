// Stand-in for the consent SDK (not served): the consent information; ads are allowed once the
// info update has come back with no consent required.
package consentsdk;

public final class ConsentState {
    public final Object lock = new Object();
    public final ConsentModule module;
    public boolean requested;
    public boolean infoUpdated;
    public boolean consentRequired;

    public ConsentState(ConsentModule module) {
        this.module = module;
    }

    public void onInfoUpdated(boolean consentRequired) {
        synchronized (lock) {
            this.infoUpdated = true;
            this.consentRequired = consentRequired;
        }
    }

    public boolean canRequestAds() {
        synchronized (lock) {
            return infoUpdated && !consentRequired;
        }
    }
}
