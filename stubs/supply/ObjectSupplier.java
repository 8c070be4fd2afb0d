// Stand-in for the library's supplier interface (not served under this name).
package supply;

public interface ObjectSupplier {
    Object get();
}
