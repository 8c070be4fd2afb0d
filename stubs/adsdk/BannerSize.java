// Stand-in for the ads SDK (not served): a banner size in dp.
package adsdk;

import android.content.Context;

public final class BannerSize {
    public static final BannerSize STANDARD = new BannerSize(320, 50);

    public final int width;
    public final int height;

    public BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Adaptive size: 50..90 dp high, growing with the width, at most 15% of the screen height. */
    public static BannerSize forWidth(Context context, int widthDp) {
        int screenHeightDp = context.getResources().getConfiguration().screenHeightDp;
        int height = Math.min(90, Math.round(widthDp / 6.4f));
        if (screenHeightDp > 0) {
            height = Math.min(height, screenHeightDp * 15 / 100);
        }
        return new BannerSize(widthDp, Math.max(50, height));
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
