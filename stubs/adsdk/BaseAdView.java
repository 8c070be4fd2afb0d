// Stand-in for the ads SDK (not served): the base of ad views; keeps size and lifecycle state.
package adsdk;

import android.content.Context;
import android.view.View;

public class BaseAdView extends View {
    public BannerSize adSize;
    public boolean paused;
    public boolean destroyed;

    public BaseAdView(Context context) {
        super(context);
    }

    /** Measured as the SDK's view is before an ad arrives: the banner size set, or nothing. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(adSize == null ? 0 : Math.round(adSize.width * density),
                adSize == null ? 0 : Math.round(adSize.height * density));
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
    }
}
