package app.ui.listeners;

import com.renbefen.holyquran.IntroHome;

import f2.a_2;

/**
 * Holds reference to the intro activity.
 */
public final class IntroHomeHolder extends a_2 {
    /**
     * Set once in the constructor and read directly by holders of this adapter.
     */
    public final IntroHome intro;

    public IntroHomeHolder(IntroHome intro) {
        super();
        this.intro = intro;
    }
}
