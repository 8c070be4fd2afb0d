/*
 * Writes every app message to the debug log under one tag.
 */
package app.logging;

import android.util.Log;

/**
 * The app's one logger.
 */
public final class AppLogger {

    public static void log(String message) {
        // Messages often come from Throwable.getMessage, which may be null.
        Log.d("HolyQuran", String.valueOf(message));
    }
}
