// Stand-in for the SQLite open helper (not served under this name).
package y1;

public interface b_2 {
}
