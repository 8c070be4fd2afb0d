/*
 * Sizes and loads the adaptive banner that showBanner creates in bannerMode 2, on the container's
 * first global layout. It sets the banner unit id, turns the available width into dp, asks
 * BannerSize.forWidth for a matching size and sends the load request.
 */
package app.ads;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import adsdk.BannerSize;
import adsdk.BannerView;
import adsdk.LoadRequest;
import adsdk.RequestBuilder;

import config.AdUnits;

import app.base.DialogHost;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AdController controller;

    public GlobalLayoutListener(AdController adController) {
        this.controller = adController;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        AdController adController = this.controller;
        DialogHost activity = (DialogHost) adController.activity;
        // loaded is set first, so later layout passes on the same controller skip this block even
        // though the listener stays registered.
        if (!adController.loaded) {
            adController.loaded = true;
            ((BannerView) adController.adView).setAdUnitId(AdUnits.bannerUnitId(activity));
            BannerSize adSize;
            // API 30 and later use the container's width, or the window bounds while that width is
            // 0; earlier versions use the full display width. Pixels become dp by dividing by
            // density: for example, 1080 / 2.625 = 411.4, which truncates to 411.
            if (Build.VERSION.SDK_INT >= 30) {
                Rect bounds = activity.getWindowManager().getCurrentWindowMetrics().getBounds();
                float width = ((RelativeLayout) adController.container).getWidth();
                // Use the window width while the container has not been laid out yet
                adSize = BannerSize.forWidth(activity,
                        (int) ((width == 0.0F ? bounds.width() : width) / activity.getResources().getDisplayMetrics().density));
            } else {
                DisplayMetrics metrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                float density = activity.getResources().getDisplayMetrics().density;
                adSize = BannerSize.forWidth(activity, (int) (metrics.widthPixels / density));
            }
            ((BannerView) adController.adView).setAdSize(adSize);
            RequestBuilder builder = new RequestBuilder(4);
            LoadRequest request = new LoadRequest(builder);
            ((BannerView) adController.adView).load(request);
        }
    }
}
