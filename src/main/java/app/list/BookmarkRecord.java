/*
 * Mutable holder that BookmarkDatabase.getBookmarks fills from one hv_bookmarks row.
 */
package app.list;

public final class BookmarkRecord
{
    public int recordId;
    public String key;
    public String value;
}
