// Stand-in for the library's instance factory (not served under this name).
package extras;

public interface ExtrasFactory {
    Object newDefaultInstance();
}
