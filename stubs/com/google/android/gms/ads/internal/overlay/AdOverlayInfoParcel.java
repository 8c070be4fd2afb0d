// Stand-in for the ads SDK (not served): what an ad overlay shows, passed to the ad activity.
package com.google.android.gms.ads.internal.overlay;

import android.os.Parcel;
import android.os.Parcelable;

import adclient.AdsCallback;

import adoverlay.ActivityProvider;
import adoverlay.AdConfig;
import adoverlay.OverlayAdListener;
import adoverlay.VersionInfo;

public final class AdOverlayInfoParcel implements Parcelable {
    public int F;
    public Object x;
    public VersionInfo versionInfo;
    public AdsCallback clickCallback;
    public OverlayAdListener adListener;
    public ActivityProvider activityProvider;
    public AdConfig adConfig;
    public Object target;
    public Object reporter;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes three ints and declares no CREATOR, unlike the SDK class, which parcels all its
        // fields.
        dest.writeInt(F);
        dest.writeInt(versionInfo != null && versionInfo.useClientJar ? 1 : 0);
        dest.writeInt(adConfig != null && adConfig.useActivity ? 1 : 0);
    }
}
