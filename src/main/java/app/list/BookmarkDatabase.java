/*
 * Stores bookmarks and key-value settings in one SQLite database that has two tables of the same
 * shape: an auto-numbered id, a key_name and a key_value text. Bookmarks are only appended and
 * read back as lists of BookmarkRecord. Settings are read with getString, getInt or getBoolean.
 * getInt and getBoolean insert the caller's default as a new row when a key has no usable value.
 * The set methods only update a row that already exists, so a setting has to be read once before
 * it can be written. Failures that the methods catch are logged or ignored, not rethrown.
 */
package app.list;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.settings.AppSettings2;
import app.logging.AppLogger;
import app.util.StringUtils;

import java.util.ArrayList;

/**
 * Database handler for bookmarks
 */
public final class BookmarkDatabase extends SQLiteOpenHelper
{
    public BookmarkDatabase(Context context)
    {
        // Schema version 1; raising this number makes SQLiteOpenHelper call onUpgrade on existing
        // databases.
        super(context, "hqhvdatabase", null, 1);
    }


    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase)
    {
        // id is INTEGER PRIMARY KEY, so SQLite fills it in when an insert leaves it out, and every
        // insert here leaves it out. The bookmark table reuses the same three columns.
        String CREATE_HV_BOOK_TABLE = "CREATE TABLE " + "config_values" + "("
                + "id" + " INTEGER PRIMARY KEY," + "key_name" + " TEXT," + "key_value" + " TEXT)";
        sqLiteDatabase.execSQL(CREATE_HV_BOOK_TABLE);
        //Bookmark database
        CREATE_HV_BOOK_TABLE = "CREATE TABLE " + "hv_bookmarks" + "("
                + "id" + " INTEGER PRIMARY KEY," + "key_name" + " TEXT," + "key_value" + " TEXT)";
        sqLiteDatabase.execSQL(CREATE_HV_BOOK_TABLE);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion)
    {
        // Any version change discards both tables, so all bookmarks and stored settings are lost
        // before onCreate builds empty ones.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "config_values");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "hv_bookmarks");
        onCreate(sqLiteDatabase);
    }

    //method to add bookmarks into db
    public final void addBookmark(String key, String value)
    {
        try
        {
            SQLiteDatabase db = this.getWritableDatabase();

            // No unique constraint exists on key_name, so each call adds a new row even when the
            // key is already stored.
            ContentValues values = new ContentValues();
            values.put("key_name", key);
            values.put("key_value", value);

            // Inserting Row
            db.insert("hv_bookmarks", null, values);
        }
        catch (Exception ex)
        {
            StringUtils.logError(ex, new StringBuilder("db addMookmark:"));
        }

    }

    //fetch all bookmarks
    public final ArrayList getBookmarks(boolean reverse)
    {
        ArrayList<BookmarkRecord> boomarkList = new ArrayList<>();
        // Select All Query
        try
        {
            String selectQuery = "SELECT  * FROM hv_bookmarks";

            // The bookmarkOnTop setting takes priority over the argument and lists the newest
            // bookmarks first. Otherwise reverse=false lists the oldest first, and reverse=true
            // leaves the query without ORDER BY, so rows come back in whatever order SQLite
            // returns.
            if (AppSettings2.getInstance().bookmarkOnTop)
                selectQuery = "SELECT  * FROM hv_bookmarks ORDER BY id DESC";
            else if (!reverse) selectQuery = "SELECT  * FROM hv_bookmarks ORDER BY id ASC";

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor.moveToFirst())
            {
                do
                {
                    BookmarkRecord record = new BookmarkRecord();
                    // Columns are read by position in table order: 0 is id, 1 is key_name and 2 is
                    // key_value. The id is fetched as text and parsed back to an int.
                    record.recordId = Integer.parseInt(cursor.getString(0));
                    record.key = cursor.getString(1);
                    record.value = cursor.getString(2);
                    boomarkList.add(record);
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        }
        catch (NumberFormatException nf)
        {
            // Only a NumberFormatException is caught here, and the list still holds the rows read
            // before it.
            AppLogger.log("db getBookamrk:" + nf.getMessage());
        }
        return boomarkList;
    }

    final public void setString(String key, String newValue)
    {
        try
        {
            String[] whereArgs = new String[1];
            final SQLiteDatabase db = this.getReadableDatabase();
            final Cursor cursor = db.query("config_values", new String[]{
                            "id", "key_name", "key_value"},
                    "key_name=?", new String[]{key}, null, null, null, null);
            // A key with no row is left unchanged, because this method only updates and never
            // inserts.
            if (!cursor.moveToFirst()) { cursor.close(); return; }
            final int id = Integer.parseInt(cursor.getString(0));
            final ContentValues contentValues = new ContentValues();
            contentValues.put("key_name", cursor.getString(1));
            contentValues.put("key_value", newValue);
            cursor.close();
            whereArgs[0] = String.valueOf(id);
            // Only the first matching row, found by its id, is updated, so if a key has duplicate
            // rows the others keep their old values.
            db.update("config_values", contentValues, "id = ?", whereArgs);
        }
        catch (NumberFormatException nf)
        {
            AppLogger.log("db getString:" + nf.getMessage());
        }
    }

    final public String getString(String key)
    {
        // An empty string is returned for a missing key, for an empty stored value and for any
        // exception, so callers cannot tell these cases apart.
        String value = "";
        try
        {
            final SQLiteDatabase db = this.getReadableDatabase();
            final Cursor cursor = db.query("config_values", new String[]{
                            "id", "key_name", "key_value"},
                    "key_name=?", new String[]{key}, null, null, null, null);
            if (cursor != null)
            {
                if (cursor.moveToFirst() && !cursor.getString(2).isEmpty())
                {
                    value = cursor.getString(2);
                }
                cursor.close();
            }
        }
        catch (Exception ex)
        {
            // missing or unreadable key: the empty value is returned
        }
        return value;
    }

    final public void setInt(int newValue, String key)
    {
        // The text is built before the lookup. getInt later reads it back with Integer.parseInt,
        // and a value it cannot parse makes getInt fall back to its default.
        final String integer = StringUtils.formatNumber(newValue, "");
        try
        {
            String[] whereArgs = new String[1];
            final SQLiteDatabase db = this.getReadableDatabase();
            final Cursor cursor = db.query("config_values", new String[]{
                            "id", "key_name", "key_value"},
                    "key_name=?", new String[]{key}, null, null, null, null);
            if (cursor != null)
            {
                // As in setString, a key without a row is not created here.
                if (!cursor.moveToFirst()) { cursor.close(); return; }
                final int id = Integer.parseInt(cursor.getString(0));
                final ContentValues contentValues = new ContentValues();
                contentValues.put("key_name", cursor.getString(1));
                contentValues.put("key_value", integer);
                cursor.close();
                whereArgs[0] = String.valueOf(id);
                db.update("config_values", contentValues, "id = ?", whereArgs);
            }
        }
        catch (NumberFormatException nf)
        {
            AppLogger.log("db setInt:" + nf.getMessage());
        }
    }

    final public int getInt(int value, String key)
    {
        try
        {
            int newValue;
            // getString already turns a missing key or a read error into an empty string, so only
            // non-empty text is parsed. For example, a stored "42" gives 42 whatever default is
            // passed.
            final String result = getString(key);
            if (!result.isEmpty()) newValue = Integer.parseInt(result);
            else
            {
                // With no usable value, the default is both inserted and returned. getInt(5, "k")
                // on a fresh database stores "5", and the next call reads 5 back; if the insert
                // fails it is only logged and 5 is still returned.
                newValue = value;
                try
                {
                    final String newNumber = newValue + "";
                    final SQLiteDatabase db2 = this.getWritableDatabase();
                    final ContentValues values = new ContentValues();
                    values.put("key_name", key);
                    values.put("key_value", newNumber);
                    // Inserting Row
                    db2.insert("config_values", null, values);
                }
                catch (Exception ex2)
                {
                    AppLogger.log("gdb addConfig:" + ex2.getMessage());
                }
            }
            return newValue;
        }
        catch (Exception ex)
        {
            // This branch is reached when the stored text is not an int or another exception
            // occurs. The default is inserted as a further row and returned, and here it is
            // formatted with formatNumber instead of string concatenation.
            final String newNumber = StringUtils.formatNumber(value, "");
            try
            {
                final SQLiteDatabase db2 = this.getWritableDatabase();
                final ContentValues values = new ContentValues();
                values.put("key_name", key);
                values.put("key_value", newNumber);
                // Inserting Row
                db2.insert("config_values", null, values);
            }
            catch (Exception ex2)
            {
                StringUtils.logError(ex2, new StringBuilder("gdb addConfig:"));
            }
            return value;
        }
    }

    final public void setBoolean(String key, Boolean value)
    {
        // Booleans are stored as the text "true" or "false", which is the form getBoolean compares
        // against.
        final String boolStr = (value) ? "true" : "false";
        try
        {
            final String[] whereArgs = new String[1];
            final SQLiteDatabase db = this.getReadableDatabase();
            final Cursor cursor = db.query("config_values", new String[]{
                            "id", "key_name", "key_value"},
                    "key_name=?", new String[]{key}, null, null, null, null);
            if (cursor != null)
            {
                // Unknown keys are ignored, as in the other setters; otherwise the first matching
                // row's key_value is replaced.
                if (!cursor.moveToFirst()) { cursor.close(); return; }
                final int id = Integer.parseInt(cursor.getString(0));
                final ContentValues contentValues = new ContentValues();
                contentValues.put("key_name", cursor.getString(1));
                contentValues.put("key_value", boolStr);
                cursor.close();
                whereArgs[0] = String.valueOf(id);
                db.update("config_values", contentValues, "id = ?", whereArgs);
            }
        }
        catch (NumberFormatException nf)
        {
            AppLogger.log("setBoolean:" + nf.getMessage());
        }
    }

    final public Boolean getBoolean(String key, Boolean defaultValue)
    {
        try
        {
            final String str = getString(key);
            // Any non-empty value other than exactly "true" reads as false, for example "TRUE" or
            // "1".
            if (!str.isEmpty()) return str.equals("true");
            else
            {
                // With no stored value, the default is saved as text and returned, so the next
                // read finds it.
                final String boolStr = defaultValue + "";
                try
                {
                    final SQLiteDatabase db2 = this.getWritableDatabase();
                    final ContentValues values = new ContentValues();
                    values.put("key_name", key);
                    values.put("key_value", boolStr);
                    // Inserting Row
                    db2.insert("config_values", null, values);
                }
                catch (Exception ex2)
                {
                    AppLogger.log("gdb addConfig:" + ex2.getMessage());
                }
                return defaultValue;
            }
        }
        catch (Exception ex)
        {
            // If reading throws, the default is inserted as a new row and returned, and a failed
            // insert is only logged.
            final String boolStr = defaultValue + "";
            try
            {
                final SQLiteDatabase db2 = this.getWritableDatabase();
                final ContentValues values = new ContentValues();
                values.put("key_name", key);
                values.put("key_value", boolStr);
                // Inserting Row
                db2.insert("config_values", null, values);
            }
            catch (Exception ex2)
            {
                StringUtils.logError(ex2, new StringBuilder("gdb addConfig:"));
            }
            return defaultValue;
        }
    }
}
