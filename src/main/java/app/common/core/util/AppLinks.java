/*
 * Opens web pages in whatever app handles a view intent, through one eagerly created shared
 * instance. The like page is a fixed address sent down the same path.
 */
package app.common.core.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.logging.AppLogger;

/**
 * Opens the app's pages on the web.
 */
public final class AppLinks {
    private static final AppLinks instance = new AppLinks();

    public static AppLinks getInstance() {
        return instance;
    }

    public void openLikePage(Context context) {
        openWebPage(context, "https://www.facebook.com/ExamplePublisher");
    }

    public void openWebPage(Context context, String url) {
        try {
            // The new-task flag lets this start an activity from a context that is not itself an
            // activity.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            AppLogger.log("openWebPage:" + e.getMessage());
        }
    }
}
