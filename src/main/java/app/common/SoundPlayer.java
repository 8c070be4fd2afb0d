/*
 * Holds the sound pool and sound id of the page-turn sound behind a static instance, with playback
 * gated by the sound effect setting.
 */
package app.common;

import android.content.Context;
import android.media.SoundPool;

import app.settings.AppSettings2;

/**
 * The shared page-turn sound. The viewer creates it once and loads the sound into soundPool.
 */
public final class SoundPlayer {
    public static SoundPlayer instance;
    public Context context;
    public SoundPool soundPool;
    public int soundId;

    public SoundPlayer(int mode) {
    }

    /**
     * Plays the page-turn sound when the sound effect setting is on.
     */
    public final void play() {
        // Nothing plays before soundPool is assigned.
        if (AppSettings2.getInstance().soundEffect && soundPool != null) {
            // Full volume on both channels, priority 1, no loop, normal rate.
            soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
    }
}
