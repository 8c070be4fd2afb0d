/*
 * Immutable value for one index row, shared by the juz and surah lists.
 */
package app.list;

/**
 * One row of the juz and surah indexes.
 */
public final class JuzEntry
{
    public final int number;
    /**
     * The 1-based page that the surah index writes as the current page when the row is tapped.
     */
    public final int page;
    public final String title;
    public final String subtitle;

    public JuzEntry(int number, int page, String title, String subtitle)
    {
        this.number = number;
        this.page = page;
        this.title = title;
        this.subtitle = subtitle;
    }
}
