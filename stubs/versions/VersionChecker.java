// Stand-in for the Play services module version chooser (not served under this name).
package versions;

import android.content.Context;

import modules.VersionResult;

import modules.VersionSource;

public interface VersionChecker {
    VersionResult selectVersion(Context context, String moduleId, VersionSource source);
}
