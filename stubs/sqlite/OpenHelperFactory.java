// Stand-in for the SQLite open-helper factory (not served under this name).
package sqlite;

public interface OpenHelperFactory {
    OpenHelper create(OpenHelperConfig configuration);
}
