// Stand-in for the SQLite open helper (not served under this name).
package sqlite;

public interface OpenHelper {
}
