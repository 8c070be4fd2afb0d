/*
 * Runs HomeActivity startup work chosen by an action code fixed at construction. Code 0 creates an
 * api.AvailabilityHelper for the activity, gets the dynamic links component from the default
 * FirebaseApp, requests the link for the launch intent's data string, then decodes any dynamic
 * link data carried as a byte array extra and passes it to PendingLinkHandler. Any other code
 * marks the activity not ready and hides its snackbar view.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.renbefen.holyquran.HomeActivity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.firebase.FirebaseApp;
import com.google.firebase.dynamiclinks.DynamicLinkData;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.GetLinkCall;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.dynamiclinks.PendingLinkHandler;

/**
 * Startup tasks for HomeActivity.
 */
public final class HomeStartupRunnable implements Runnable {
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
                new api.AvailabilityHelper(activity);

                // Get the dynamic links component from the default Firebase app
                Class<FirebaseDynamicLinks> dynamicLinksClass = FirebaseDynamicLinks.class;
                FirebaseDynamicLinks dynamicLinks;
                // The component startup and lookup run under a lock on the FirebaseDynamicLinks
                // class object, so threads running this block take turns.
                synchronized (dynamicLinksClass) {
                    FirebaseApp app = FirebaseApp.getInstance();
                    app.startComponents();
                    dynamicLinks = app.components.get(dynamicLinksClass);
                }

                Intent intent = activity.getIntent();
                // getDataString() returns null when the intent has no data URI, and that null goes
                // into GetLinkCall as is.
                dynamicLinks.api.call(1, new GetLinkCall(dynamicLinks.links, intent.getDataString()));

                // Read dynamic link data passed as an intent extra
                Parcelable.Creator<DynamicLinkData> creator = DynamicLinkData.CREATOR;
                // When this extra is absent, parcelable stays null and no pending link is handled.
                byte[] byteArrayExtra = intent.getByteArrayExtra("com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
                PendingDynamicLinkData pendingData = null;
                SafeParcelable parcelable;
                if (byteArrayExtra == null) {
                    parcelable = null;
                } else {
                    com.google.android.gms.common.internal.Preconditions.checkNotNull(creator);
                    // The bytes are unmarshalled into a pooled Parcel and rewound to position 0
                    // before createFromParcel reads them, and the Parcel is returned to the pool
                    // afterwards.
                    Parcel parcel = Parcel.obtain();
                    parcel.unmarshall(byteArrayExtra, 0, byteArrayExtra.length);
                    parcel.setDataPosition(0);
                    parcelable = creator.createFromParcel(parcel);
                    parcel.recycle();
                }
                DynamicLinkData data = (DynamicLinkData) parcelable;
                if (data != null) {
                    pendingData = new PendingDynamicLinkData(data);
                }
                if (pendingData != null) {
                    PendingLinkHandler.handle(pendingData);
                }
                return;

            default:
                activity = this.activity;
                // GONE also removes the snackbar from layout, not just from sight.
                activity.isReady = false;
                activity.snackView.setVisibility(View.GONE);
        }
    }
}
