// Stand-in for the library's default value object (not served under this name).
package supply;

public final class DefaultValue {
}
