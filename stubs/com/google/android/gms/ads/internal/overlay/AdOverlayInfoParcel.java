// Stand-in for the ads SDK (not served): what an ad overlay shows, passed to the ad activity.
package com.google.android.gms.ads.internal.overlay;

import android.os.Parcel;
import android.os.Parcelable;

import adclient.AdsCallback;

import adoverlay.ActivityProvider;
import adoverlay.AdConfig;
import adoverlay.VersionInfo;

import com.google.android.gms.internal.ads.v40;

public final class AdOverlayInfoParcel implements Parcelable {
    public int F;
    public Object x;
    public VersionInfo H;
    public AdsCallback w;
    public v40 P;
    public ActivityProvider y;
    public AdConfig v;
    public Object D;
    public Object L;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(F);
        dest.writeInt(H != null && H.y ? 1 : 0);
        dest.writeInt(v != null && v.useActivity ? 1 : 0);
    }
}
