// Stand-in for the App Set ID client options (not served).
package appset;

public final class AppSetConfig {
}
