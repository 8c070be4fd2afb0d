/*
 * Holds one fixed int id constant, set in the static initializer.
 */
package app.lifecycle;

public abstract class ViewIds {
    public static final int view_tree_saved_state_registry_owner;

    static {
        view_tree_saved_state_registry_owner = 2131296821;
    }
}
