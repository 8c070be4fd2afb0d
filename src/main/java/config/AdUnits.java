/*
 * Reads the banner ad unit id from the string resources of the given context.
 */
package config;

import android.content.Context;

import com.renbefen.holyquran.R;

/**
 * The ad unit ids of the app.
 */
public final class AdUnits {

    public static String bannerUnitId(Context context) {
        return context.getString(R.string.banner_ad_unit_id);
    }
}
