package app.ads;

/**
 * Carries the controller into callbacks and delayed tasks.
 */
public final class AdLoaderRef {
    public final AdController controller;

    public AdLoaderRef(AdController adController) {
        this.controller = adController;
    }
}
