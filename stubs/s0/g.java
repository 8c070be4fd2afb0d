// Stand-in for the Google API availability helper bound to an activity (not served): keeps the activity.
package s0;

import android.app.Activity;

public final class g {
    public final Activity activity;

    public g(Activity activity) {
        this.activity = activity;
    }
}
