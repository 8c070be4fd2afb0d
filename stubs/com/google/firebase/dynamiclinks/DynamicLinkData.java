// Stand-in for the Dynamic Links link data parcel (not served): the link and its click time.
package com.google.firebase.dynamiclinks;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * This parcels only the link and the click time, unlike Firebase's DynamicLinkData, which also
 * holds a deep link, minimum version, extensions and redirect URL.
 */
public final class DynamicLinkData implements SafeParcelable {
    public static final Parcelable.Creator<DynamicLinkData> CREATOR = new Parcelable.Creator<DynamicLinkData>() {
        @Override
        public DynamicLinkData createFromParcel(Parcel parcel) {
            return new DynamicLinkData(parcel.readString(), parcel.readLong());
        }

        @Override
        public DynamicLinkData[] newArray(int size) {
            return new DynamicLinkData[size];
        }
    };

    public final String link;
    public final long clickTimestamp;

    public DynamicLinkData(String link, long clickTimestamp) {
        this.link = link;
        this.clickTimestamp = clickTimestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(link);
        parcel.writeLong(clickTimestamp);
    }
}
