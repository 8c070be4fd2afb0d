// Stand-in for the library's parcel and task helpers (not served under this name).
package parcels;

import android.os.Parcel;

import tasks.Task;

public final class DeepLinkRouter {
    private DeepLinkRouter() {
    }

    public static Task forResult(Object value) {
        return new Task(value);
    }

    public static int beginObjectHeader(int id, Parcel parcel) {
        parcel.writeInt(id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finishObjectHeader(int start, Parcel parcel) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
