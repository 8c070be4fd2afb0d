package app.ui.listeners;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.renbefen.holyquran.HomeActivity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * Startup tasks for HomeActivity.
 */
public final class HomeStartupRunnable implements Runnable {
    /**
     * 0 runs the incoming-link handling at startup. Any other value clears isReady and hides the
     * snack view.
     */
    private final int action;
    private final HomeActivity activity;

    public HomeStartupRunnable(HomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final void run() {
        HomeActivity activity;

        switch (action) {
            case 0:
                activity = this.activity;

                int defaultid = HomeActivity.defaultId;

                new s0.g(activity);

                // Get the dynamic links component from the default Firebase app
                Class<b8.f_2> dynamicLinksClass = b8.f_2.class;
                b8.f_2 dynamicLinks;
                // Locking on the class object serialises lookups of the component from several
                // threads.
                synchronized (dynamicLinksClass) {
                    b7.g app = b7.g.b();
                    app.a();
                    dynamicLinks = (b8.f_2) app.d.a(dynamicLinksClass);
                }

                Intent intent = activity.getIntent();
                // getDataString() is null when the launching intent has no data URI.
                dynamicLinks.a.c(1, new b8.i_2(dynamicLinks.b, intent.getDataString()));

                // Read dynamic link data passed as an intent extra
                Parcelable.Creator<b8.a_2> creator = b8.a_2.CREATOR;
                byte[] byteArrayExtra = intent.getByteArrayExtra("com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
                q6.e_2 pendingData = null;
                SafeParcelable parcelable;
                // When the extra is missing, parcelable stays null and nothing is passed on.
                if (byteArrayExtra == null) {
                    parcelable = null;
                } else {
                    com.google.android.gms.common.internal.Preconditions.checkNotNull(creator);
                    Parcel parcel = Parcel.obtain();
                    parcel.unmarshall(byteArrayExtra, 0, byteArrayExtra.length);
                    // unmarshall leaves the read position at the end, so it must be rewound before
                    // createFromParcel can read anything.
                    parcel.setDataPosition(0);
                    parcelable = creator.createFromParcel(parcel);
                    // The parcel is recycled only after the object has been fully read from it.
                    parcel.recycle();
                }
                b8.a_2 data = (b8.a_2) parcelable;
                if (data != null) {
                    pendingData = new q6.e_2(data);
                }
                if (pendingData != null) {
                    na.b_2.p(pendingData);
                }
                return;

            default:
                activity = this.activity;
                activity.isReady = false;
                activity.snackView.setVisibility(View.GONE);
        }
    }
}
