// Stand-in for the Crashlytics core (not served): keeps the custom keys and its worker.
package com.google.firebase.crashlytics;

import java.util.HashMap;
import java.util.Map;

public final class CrashlyticsCore {
    public final Map<String, String> customKeys = new HashMap<>();
    public final Workers workers = new Workers();
}
