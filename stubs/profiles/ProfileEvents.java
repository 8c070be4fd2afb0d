// Stand-in for the profile installer's diagnostics callback (not served under this name).
package profiles;

public interface ProfileEvents {
    void logProfileCompressed();

    void logInstallResult(int code, Object extra);
}
