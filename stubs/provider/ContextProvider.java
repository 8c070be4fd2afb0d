// Stand-in for the library's context provider marker (not served under this name): AppServices overrides none of its members.
package provider;

public interface ContextProvider {
}
