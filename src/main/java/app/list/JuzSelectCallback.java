/*
 * Callback for the info icon of an index row, keyed by adapter position.
 */
package app.list;

/**
 * Called when the info icon of an index row is tapped.
 */
public interface JuzSelectCallback
{
    void onInfoSelected(int position);
}
