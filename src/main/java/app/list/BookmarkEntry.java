package app.list;

//model class
public final class BookmarkEntry
{

    /**
     * Database Id for bookmark
     */
    public final int bookmarkId;
    /**
     * title of Bookmark
     */
    public final String title;
    /**
     * Quran Page no
     */
    public final int page;

    /**
     * The arguments are ordered id, page, title, which differs from the field order.
     */
    public BookmarkEntry(int id, int page, String title)
    {
        bookmarkId = id;
        this.title = title;
        this.page = page;
    }
}
