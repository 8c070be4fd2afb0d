// Stand-in for the ads SDK (not served): gives the activity an overlay may show over.
package adoverlay;

import android.app.Activity;

public interface ActivityProvider {
    Activity getActivity();
}
