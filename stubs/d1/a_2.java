// Stand-in for the SQLite open-helper callback (not served under this name).
package d1;

public interface a_2 {
}
