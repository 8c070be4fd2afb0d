/*
 * Records an id and name in a preference store. When the id equals the last recorded one, the id
 * is filed again under targetKey, but only if the key stored for it carries a different name.
 * Otherwise the id is added to the set under targetKey, a shared counter is incremented, and the
 * id becomes the last recorded one. On the counter's thirtieth step, the repository's compact
 * result replaces the count.
 */
package app.util;

import java.util.Collection;
import java.util.HashSet;

import functions.ValueUpdater;
import prefs.MutablePrefs;
import prefs.PrefKey;
import support.AppLogger;

public final class StringSetUpdater implements ValueUpdater {
    public final PreferenceRepository repository;
    public final String targetId;
    public final PrefKey targetKey;
    public final String targetName;

    public StringSetUpdater(PreferenceRepository preferenceRepository, String str, String str2, PrefKey key) {
        this.repository = preferenceRepository;
        this.targetId = str;
        this.targetName = str2;
        this.targetKey = key;
    }

    @Override
    public final Object apply(Object obj) {
        PreferenceRepository preferenceRepository = this.repository;
        String str = this.targetId;
        String str2 = this.targetName;
        PrefKey key = this.targetKey;
        MutablePrefs prefs = (MutablePrefs) obj;
        // Throws NullPointerException if the repository is null.
        preferenceRepository.getClass();
        PrefKey lastIdKey = PreferenceRepository.lastIdKey;
        if (((String) AppLogger.getOrDefault(prefs, lastIdKey, "")).equals(str)) {
            PrefKey storedKey = preferenceRepository.findKey(prefs, str);
            if (storedKey != null && !storedKey.name.equals(str2)) {
                synchronized (preferenceRepository) {
                    preferenceRepository.remove(prefs, str);
                    // The stored set is copied before the add, so a new set value is put instead
                    // of the old one being changed in place.
                    HashSet hashSet = new HashSet((Collection) AppLogger.getOrDefault(prefs, key, new HashSet()));
                    hashSet.add(str);
                    prefs.put(key, hashSet);
                }
            }
        } else {
            PrefKey countKey = PreferenceRepository.countKey;
            long longValue = (Long) AppLogger.getOrDefault(prefs, countKey, 0L);
            // Example: a stored count of 29 reaches 30, so compact runs and its result plus one is
            // written; a count of 5 writes 6.
            long count = longValue + 1L == 30L ? preferenceRepository.compact(prefs) : longValue;
            HashSet hashSet2 = new HashSet((Collection) AppLogger.getOrDefault(prefs, key, new HashSet()));
            hashSet2.add(str);
            prefs.put(key, hashSet2);
            prefs.put(countKey, count + 1L);
            prefs.put(lastIdKey, str);
        }
        return null;
    }
}
