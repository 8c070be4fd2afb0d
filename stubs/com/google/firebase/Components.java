// Stand-in for the Firebase component registry (not served): one instance per component class.
package com.google.firebase;

import java.util.HashMap;
import java.util.Map;

public final class Components {
    private final Map<Class<?>, Object> instances = new HashMap<>();

    synchronized void put(Class<?> type, Object instance) {
        instances.put(type, instance);
    }

    public synchronized <T> T get(Class<T> type) {
        return type.cast(instances.get(type));
    }
}
