// Stand-in for the SQLite open-helper callback (not served under this name).
package sqlite;

public interface OpenHelperCallback {
}
