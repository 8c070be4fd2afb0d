// Stand-in for the Google API availability helper bound to an activity (not served): keeps the activity.
package api;

import android.app.Activity;

public final class AvailabilityHelper {
    public final Activity activity;

    public AvailabilityHelper(Activity activity) {
        this.activity = activity;
    }
}
