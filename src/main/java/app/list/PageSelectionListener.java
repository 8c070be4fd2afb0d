package app.list;

/**
 * A single-method callback, so it can be given as a lambda.
 */
public interface PageSelectionListener
{
    /**
     * callback to handle Page pickup from dialog
     *
     * @param newPage new page to store
     */
    void onPageSelected(int newPage);
}
