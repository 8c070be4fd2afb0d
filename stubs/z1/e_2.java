// Stand-in for the framework SQLite open helper (not served under this name): keeps its configuration.
package z1;

import android.content.Context;

import d1.a_2;
import y1.b_2;

public final class e_2 implements b_2 {
    public final Context context;
    public final String name;
    public final a_2 callback;
    public final boolean noBackupDirectory;

    public e_2(Context context, String name, a_2 callback, boolean noBackupDirectory) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.noBackupDirectory = noBackupDirectory;
    }
}
