// Stand-in for the Play services module version chooser (not served under this name).
package versions;

import android.content.Context;

import com.google.android.gms.internal.ads.p_2;

import modules.VersionSource;

public interface VersionChecker {
    p_2 getInstallationDate(Context context, String moduleId, VersionSource source);
}
