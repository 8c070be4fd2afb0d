/*
 * Exercises the bookmark list and the add-bookmark screen against the real bookmark database. Each
 * test seeds three bookmarks, drives the screens through clicks, and checks both the rows shown
 * and the hv_bookmarks table. Results from dialogs and the add screen are handed back by building
 * the started activity and feeding its result to the caller. Snack text is read straight from the
 * views. It reuses IndexTest's list, row, tap and text helpers and AppTestBase's looper clock.
 */
package com.renbefen.holyquran;

import static com.renbefen.holyquran.IndexTest.list;
import static com.renbefen.holyquran.IndexTest.row;
import static com.renbefen.holyquran.IndexTest.tap;
import static com.renbefen.holyquran.IndexTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.list.BookmarkEntry;
import app.settings.AppSettings2;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class BookmarksTest extends AppTestBase {

    /**
     * Runs after AppTestBase clears the settings, so these rows land in this test's fresh database
     * with ids 1 to 3 in insertion order.
     */
    @Before
    public void threeBookmarks() {
        AppSettings2 settings = AppSettings2.initWith(RuntimeEnvironment.getApplication());
        settings.store.addBookmark("Start", "2");
        settings.store.addBookmark("Yasin", "440");
        settings.store.addBookmark("Mine", "300");
    }

    static List<String> table() {
        List<String> rows = new ArrayList<>();
        // Ordering by id keeps the rows in insertion order. Each row is its id, title and page
        // joined by single spaces, e.g. "2 Yasin 440".
        Cursor cursor = AppSettings2.getInstance().store.getReadableDatabase()
                .rawQuery("SELECT * FROM hv_bookmarks ORDER BY id", null);
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(0) + " " + cursor.getString(1) + " " + cursor.getString(2));
        }
        cursor.close();
        return rows;
    }

    static List<String> titles() {
        List<String> titles = new ArrayList<>();
        // Reads the adapter's items directly, so it reflects the data even before the list
        // redraws.
        for (Object entry : Bookmarks.adapter.items) {
            titles.add(((BookmarkEntry) entry).title);
        }
        return titles;
    }

    /** Runs the screen the activity started, as the system would, and hands its result back. */
    static Activity answer(Activity from, Class<? extends Activity> screen, int button) {
        // The next started screen must be the expected one. Its button click sets its result,
        // which is then delivered to the caller as the system would.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(screen, intent).setup().get();
        opened.findViewById(button).performClick();
        ShadowActivity result = shadowOf(opened);
        shadowOf(from).receiveResult(intent, result.getResultCode(), result.getResultIntent());
        return opened;
    }

    static String snack(Activity activity) {
        View snack = activity.findViewById(R.id.snack_view);
        // A hidden snack reads as the empty string, so tests can check that it has gone.
        return snack.getVisibility() == View.VISIBLE ? ((TextView) activity.findViewById(R.id.snack_message)).getText().toString() : "";
    }

    @Test
    public void listShowsBookmarksAndTapOpensItsPage() {
        Bookmarks bookmarks = Robolectric.buildActivity(Bookmarks.class).setup().get();
        RecyclerView list = list(bookmarks, R.id.bookmark_list);
        assertEquals(Arrays.asList("Start", "Yasin", "Mine"), titles());
        View first = row(list, 0);
        assertEquals("1", text(first, R.id.bookmark_id));
        assertEquals("Start", text(first, R.id.bookmark_title));
        assertEquals("Page no:  2", text(first, R.id.bookmark_page));

        // A 50 ms hold on the second row counts as a tap: it opens page 440 and stores it as the
        // current page. The 700 ms holds below open the delete dialog instead.
        tap(list, row(list, 1), 50);
        assertEquals(440, AppSettings2.getInstance().store.getInt(-1, "current_page"));
        assertEquals(440, IndexTest.viewerPage(bookmarks));
    }

    @Test
    public void newestFirstListDeletesThePressedRowOnlyOnDelete() {
        // The order flag is stored, then the settings singleton is dropped so the list is built
        // from settings read afresh, newest first.
        AppSettings2.getInstance().store.setBoolean("bookmark_ontop", true);
        AppSettings2.instance = null;
        Bookmarks bookmarks = Robolectric.buildActivity(Bookmarks.class).setup().get();
        RecyclerView list = list(bookmarks, R.id.bookmark_list);
        assertEquals(Arrays.asList("Mine", "Yasin", "Start"), titles());

        // A 700 ms hold on the top row opens the delete dialog, and Cancel must leave all three
        // rows.
        tap(list, row(list, 0), 700);
        Activity dialog = answer(bookmarks, InfoProviderDialog.class, R.id.btn_cancel);
        assertEquals("Delete Bookmark", text(dialog.getWindow().getDecorView(), R.id.dialog_title));
        assertEquals("Mine\nPage no: 300", text(dialog.getWindow().getDecorView(), R.id.dialog_msg));
        assertEquals(3, table().size());

        tap(list, row(list, 0), 700);
        // Confirming deletes only the pressed row, Mine with id 3, from both the table and the
        // adapter.
        dialog = answer(bookmarks, InfoProviderDialog.class, R.id.btn_ok);
        assertEquals("Delete", ((TextView) dialog.findViewById(R.id.btn_ok)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertEquals(Arrays.asList("1 Start 2", "2 Yasin 440"), table());
        assertEquals(Arrays.asList("Yasin", "Start"), titles());
        // A short wait lets the list redraw before its first row is read. The snack then hides
        // within 2 s and the round button is visible again.
        waitMillis(10);
        assertEquals("Yasin", text(row(list, 0), R.id.bookmark_title));
        assertEquals("Bookmark deleted", snack(bookmarks));
        waitMillis(2000);
        assertEquals("", snack(bookmarks));
        assertEquals(View.VISIBLE, bookmarks.fab.getVisibility());
    }

    @Test
    public void roundButtonAddsChosenJuz() {
        Bookmarks bookmarks = Robolectric.buildActivity(Bookmarks.class).setup().get();
        // The round button starts the add screen, which opens on the Juz tab with 30 choices.
        bookmarks.fab.performClick();
        Intent intent = shadowOf(bookmarks).getNextStartedActivity();
        NewBookmarkActivity add = Robolectric.buildActivity(NewBookmarkActivity.class, intent).setup().get();
        RecyclerView choices = list(add, R.id.dialog_list);
        assertEquals("Select a Juz", add.optionTitle.getText().toString());
        assertEquals(30, choices.getAdapter().getItemCount());
        // Row 1 is the second Juz, which is saved as bookmark 4 at page 21.
        tap(choices, row(choices, 1), 50);
        assertTrue(((CheckBox) row(choices, 1).findViewById(R.id.checkBox)).isChecked());

        add.findViewById(R.id.btn_save).performClick();
        // The result is fed back by hand, so the list screen adds the row and shows its snack.
        shadowOf(bookmarks).receiveResult(intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertTrue(add.isFinishing());
        assertEquals("4 Juz Sayaqool 21", table().get(3));
        assertEquals("Bookmark saved", snack(bookmarks));
        RecyclerView list = list(bookmarks, R.id.bookmark_list);
        assertEquals("Page no:  21", text(row(list, 3), R.id.bookmark_page));
    }

    /**
     * Bookmarks is set up first, so the add screen runs after the list screen exists, as it does
     * in the app.
     */
    static NewBookmarkActivity newBookmark() {
        Robolectric.buildActivity(Bookmarks.class).setup();
        return Robolectric.buildActivity(NewBookmarkActivity.class).setup().get();
    }

    @Test
    public void juzAndSurahTabsNeedAChoice() {
        NewBookmarkActivity add = newBookmark();
        // Saving with nothing chosen keeps the screen open and names what is missing, for each
        // tab.
        add.saveButton.performClick();
        assertEquals("Please select a Juz", snack(add));
        TabLayout tabs = add.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).view.performClick();
        assertEquals("Select a Surah", add.optionTitle.getText().toString());
        add.saveButton.performClick();
        assertEquals("Please select a Surah", snack(add));
        assertFalse(add.isFinishing());

        RecyclerView choices = list(add, R.id.dialog_list);
        // Row 35 is the 36th surah. Tapping its checkbox selects it, and it is saved at page 397.
        assertEquals(114, choices.getAdapter().getItemCount());
        tap(choices, row(choices, 35).findViewById(R.id.checkBox), 50);
        add.saveButton.performClick();
        assertTrue(add.isFinishing());
        assertEquals("4 Surah Ya Sin 397", table().get(3));
    }

    @Test
    public void customBookmarkNeedsTitleAndPageOneTo551() {
        NewBookmarkActivity add = newBookmark();
        TabLayout tabs = add.findViewById(R.id.tabLayout);
        tabs.getTabAt(2).view.performClick();
        assertEquals(View.VISIBLE, add.optionBox3.getVisibility());
        assertEquals(View.GONE, add.resultList.getVisibility());
        // Each case is a title, a page and the expected message. A one-letter title counts as
        // missing, and pages outside 1 to 551 are refused, including one too long for an int.
        String[][] cases = {{"A", "100", "Please enter a title and a page number"},
                {"My page", "", "Please enter a title and a page number"},
                {"My page", "0", "Page no: 0 is not a valid page number"},
                {"My page", "552", "Page no: 552 is not a valid page number"},
                {"My page", "12345678901", "Page no: 12345678901 is not a valid page number"}};
        for (String[] entry : cases) {
            add.titleInput.setText(entry[0]);
            add.pageInput.setText(entry[1]);
            add.saveButton.performClick();
            assertEquals(entry[2], snack(add));
        }
        assertFalse(add.isFinishing());
        assertEquals(3, table().size());

        // Find fills the title from the page number. It accepts text around the digits, such as
        // "p. 50", but refuses an empty or overlong number.
        add.pageInput.setText("");
        add.findViewById(R.id.btn_find).performClick();
        assertEquals("Please enter a valid page number", snack(add));
        add.pageInput.setText("1");
        add.findViewById(R.id.btn_find).performClick();
        assertEquals("Cover Page", add.titleInput.getText().toString());
        add.pageInput.setText("p. 50");
        add.findViewById(R.id.btn_find).performClick();
        assertEquals("Surah Al 'Imran", add.titleInput.getText().toString());
        // The wait lets earlier snack timers run out before the next Find.
        waitMillis(1500);
        add.pageInput.setText("12345678901");
        add.findViewById(R.id.btn_find).performClick();
        assertEquals("Please enter a valid page number", snack(add));
        // The page is changed after Find, and the save keeps the found title with the last page
        // typed, 551.
        add.pageInput.setText("50");
        add.pageInput.setText("551");
        add.saveButton.performClick();
        assertTrue(add.isFinishing());
        assertEquals("4 Surah Al 'Imran 551", table().get(3));
    }
}
