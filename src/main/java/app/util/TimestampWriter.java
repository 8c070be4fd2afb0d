/*
 * Writes the long given at construction under PreferenceRepository.timestampKey of the
 * MutablePrefs it receives, and returns null.
 */
package app.util;

import functions.ValueUpdater;
import prefs.MutablePrefs;

public final class TimestampWriter implements ValueUpdater {
    public final long timestampMillis;

    public TimestampWriter(long timestampMillis) {
        this.timestampMillis = timestampMillis;
    }

    @Override
    public final Object apply(Object obj) {
        ((MutablePrefs) obj).putLong(PreferenceRepository.timestampKey, this.timestampMillis);
        return null;
    }
}
