// Stand-in for the Crashlytics core (not served): keeps the custom keys and its worker.
package o7;

import java.util.HashMap;
import java.util.Map;

public final class q_2 {
    public final Map<String, String> customKeys = new HashMap<>();
    public final Workers o = new Workers();
}
