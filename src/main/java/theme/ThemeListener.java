package theme;

/**
 * Marks a screen that follows the app theme. It asks nothing of its implementers.
 */
public interface ThemeListener {
}
