/*
 * Static holders for values that several screens read after launch. It also has two helpers: a
 * version-keyed suffix for the launch flag and a colour-list reader for styled attributes.
 */
package app.settings;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import androidx.appcompat.content.res.AppCompatResources;

import app.list.BookmarkDatabase;

/**
 * Launch state shared between the splash and the screens after it.
 */
public final class SplashPrefs {

    /**
     * True until the splash has read and cleared the stored FRESH_LAUNCH flag.
     */
    public static boolean freshLaunch = true;
    /**
     * Static and shared; it stays null until some screen assigns it.
     */
    public static BookmarkDatabase bookmarks;
    /**
     * The "Page no" label that bookmark messages put before the page number.
     */
    public static String bookmarkPageText;

    /**
     * The installed version code as text, so each version keeps its own launch flag.
     */
    public static String getPrefsSuffix(Context context) {
        try {
            // Uses the integer versionCode field, so version 12 gives "12".
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package falls back to "0".
            return "0";
        }
    }

    /**
     * A colour list from a styled attribute, which may name a colour resource or hold a colour.
     */
    public static ColorStateList loadColors(Context context, TypedArray attributes, int index) {
        if (attributes.hasValue(index)) {
            // A plain colour value has no resource id, so getResourceId returns 0 and the resource
            // branch is skipped.
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                // Loading through AppCompatResources lets a colour selector resource keep its
                // states.
                ColorStateList colors = AppCompatResources.getColorStateList(context, resourceId);
                if (colors != null) {
                    return colors;
                }
            }
        }
        // This is also the path for a missing attribute, where TypedArray returns null.
        return attributes.getColorStateList(index);
    }
}
