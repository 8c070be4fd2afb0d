/*
 * Click handler for a local ad's install button. It takes the package name from adText[3] and
 * swaps one package name for a regional variant when the network country ISO code is "pk". It then
 * opens the Play Store for that package, falling back to the browser when openPlayStore returns
 * false.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;

import localads.LocalAd;

import app.util.AppServices;

public final class StoreLinkClick implements View.OnClickListener {
    public final LocalAd activityRef;
    public final String[] adText;

    public StoreLinkClick(LocalAd localAd, String[] strArr) {
        this.activityRef = localAd;
        this.adText = strArr;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activityRef.activity;
        String packageName = this.adText[3];
        if (packageName.equals("com.example.quran")) {
            packageName = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso().equalsIgnoreCase("pk") ? "com.example.quran.pak" : "com.example.quran";
        }
        // AppServices.sharedInstance is created on the first click if it is absent.
        if (AppServices.sharedInstance == null) {
            AppServices.sharedInstance = new AppServices(7);
        }
        Context applicationContext = activity.getApplicationContext();
        if (!AppServices.openPlayStore(applicationContext, packageName)) {
            AppServices.openPlayStoreInBrowser(activity.getApplicationContext(), packageName);
        }
    }
}
