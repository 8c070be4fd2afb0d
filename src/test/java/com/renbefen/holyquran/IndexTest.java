/*
 * Robolectric tests of the juz index, surah index and page selector screens: each test builds an
 * activity, reads rows from its RecyclerView, sends real touch events, and checks the intent the
 * screen starts and the page the viewer then opens at. The helpers chain together: list finds the
 * list, row scrolls to a position and fetches its view, tap sends a down and an up event at that
 * view's centre, and viewerPage or info reads the started intent. The page selector tests also
 * read the page stored in the AppSettings2 store.
 */
package com.renbefen.holyquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.AppSettings2;

import com.renbefen.holyquran.viewer.QuranViewer;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IndexTest extends AppTestBase {

    static RecyclerView list(Activity activity, int id) {
        waitMillis(10);
        return activity.findViewById(id);
    }

    static View row(RecyclerView list, int position) {
        // The wait after scrolling must come before the lookup, because
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out
        // yet, and itemView would then throw.
        list.scrollToPosition(position);
        waitMillis(10);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger down and up on the middle of the view, sent to the list as the screen sends it. */
    static void tap(RecyclerView list, View view, long holdMillis) {
        // The event goes to the list, so its coordinates must be relative to the list. Example: a
        // view at window y 300 with height 80, in a list at window y 100, gives y = 300 - 100 + 40
        // = 240.
        int[] at = new int[2], origin = new int[2];
        view.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        float x = at[0] - origin[0] + view.getWidth() / 2f, y = at[1] - origin[1] + view.getHeight() / 2f;
        // Both events share the same down time, and the up is stamped holdMillis later; the 50 ms
        // holds used here stay well below the long-press timeout, so each counts as a plain tap.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        waitMillis(holdMillis);
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + holdMillis, MotionEvent.ACTION_UP, x, y, 0));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The page the viewer shows when started with the intent the screen sent. */
    static int viewerPage(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(QuranViewer.class.getName(), intent.getComponent().getClassName());
        // getCurrentIndex is zero-based, so one is added to give a page number; for example, index
        // 20 reports page 21.
        return Robolectric.buildActivity(QuranViewer.class, intent).setup().get().pageView.getCurrentIndex() + 1;
    }

    static Intent info(RecyclerView list, int position) {
        // This taps the info icon inside the row rather than the row itself, so the info screen
        // opens instead of the viewer.
        tap(list, row(list, position).findViewById(R.id.index_info), 50);
        return shadowOf((Activity) list.getContext()).getNextStartedActivity();
    }

    @Test
    public void juzIndexListsJuzOpensViewerAndShowsInfo() {
        JuzIndex juz = Robolectric.buildActivity(JuzIndex.class).setup().get();
        RecyclerView list = list(juz, R.id.bookmark_list);
        assertEquals(30, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("1 - Alaf Lam Meem", text(first, R.id.index_title));
        assertEquals("الم", text(first, R.id.index_name));
        assertEquals("Page no:  2", text(first, R.id.index_page));

        // Tapping the second juz row must open the viewer at page 21, which checks the row-to-page
        // mapping and not just the first entry.
        tap(list, row(list, 1), 50);
        assertEquals(21, viewerPage(juz));

        Intent info = info(list, 0);
        assertEquals(InfoProviderDialog.class.getName(), info.getComponent().getClassName());
        assertEquals("Juz Information", info.getStringExtra("title"));
        assertEquals("Juz 1 - Alaf Lam Meem\n* الفاتحة * البقرة ", info.getStringExtra("message"));
        InfoProviderDialog dialog = Robolectric.buildActivity(InfoProviderDialog.class, info).setup().get();
        assertEquals("Juz Information", text(dialog.getWindow().getDecorView(), R.id.dialog_title));
        // The info dialog has only an OK button here; cancel stays in the layout but is hidden.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.btn_cancel).getVisibility());
        dialog.findViewById(R.id.btn_ok).performClick();
        assertTrue(dialog.isFinishing());

        // A back press through the dispatcher must close the index screen.
        juz.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(juz.isFinishing());
    }

    @Test
    public void juzInfoListsEverySurahOfTheJuzSpan() {
        RecyclerView list = list(Robolectric.buildActivity(JuzIndex.class).setup().get(), R.id.bookmark_list);
        assertEquals("Juz 2 - Sayaqool\n* البقرة ", info(list, 1).getStringExtra("message"));
        assertEquals("Juz 14 - Rubama\n* الحجر * النحل ", info(list, 13).getStringExtra("message"));
        String last = info(list, 29).getStringExtra("message");
        assertTrue(last, last.startsWith("Juz 30 - Amma Yatasa'aloon\n* النبأ * النازعات "));
        assertTrue(last, last.endsWith("* الفلق * الناس "));
        // Splitting on "* " yields the header plus one piece per surah, so the count minus one is
        // the number of surahs listed; for juz 30 that is 37.
        assertEquals(37, last.split("\\* ").length - 1);
    }

    @Test
    public void surahIndexListsSurahsOpensViewerAndShowsInfo() {
        SurahIndex surahs = Robolectric.buildActivity(SurahIndex.class).setup().get();
        RecyclerView list = list(surahs, R.id.bookmark_list);
        assertEquals(114, list.getAdapter().getItemCount());
        assertEquals("114 - An Nas", text(row(list, 113), R.id.index_title));

        tap(list, row(list, 2), 50);
        assertEquals(46, viewerPage(surahs));

        Intent info = info(list, 1);
        assertEquals("Surah Information", info.getStringExtra("title"));
        assertEquals("2 - Al Baqarah\nالبقرة\nPage no: 3", info.getStringExtra("message"));

        Toolbar toolbar = surahs.findViewById(R.id.toolbar);
        // The toolbar's navigation control is an ImageButton child, so clicking every such child
        // reaches it without looking up an id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(surahs.isFinishing());
    }

    static PageSelector selector(String page) {
        PageSelector selector = Robolectric.buildActivity(PageSelector.class).setup().get();
        selector.pageInput.setText(page);
        return selector;
    }

    static int storedPage() {
        // The default comes first; -1 marks a page that was never stored.
        return AppSettings2.getInstance().store.getInt(-1, "current_page");
    }

    @Test
    public void goToPageStoresPageAndOpensViewer() {
        PageSelector selector = selector("300");
        selector.findViewById(R.id.btn_ok).performClick();
        assertEquals(300, storedPage());
        assertEquals(300, viewerPage(selector));
        assertTrue(selector.isFinishing());
    }

    @Test
    public void goToPageTakesOnlyPagesOneTo551() {
        PageSelector selector = selector("");
        // Covers empty input, input with no digits, both out-of-range ends, and a number too long
        // to fit in an int.
        for (String entry : new String[]{"", "p.", "0", "552", "12345678901"}) {
            selector.pageInput.setText(entry);
            selector.findViewById(R.id.btn_ok).performClick();
            assertEquals(View.VISIBLE, selector.snackBox.getVisibility());
            // Entries with no digit at all get the "enter a page" message. For example, "p."
            // matches \D* and gets that message, while "552" gets the invalid-page message with
            // the entry echoed back.
            assertEquals(entry.matches("\\D*") ? "Please enter a page number" : "Page no: " + entry + " is not a valid page number",
                    selector.snackMessage.getText().toString());
            // The snack bar hides itself once this delay has passed.
            waitMillis(1500);
            assertEquals(View.INVISIBLE, selector.snackBox.getVisibility());
        }
        assertEquals(Collections.emptyList(), started(selector));
        assertFalse(selector.isFinishing());
        // The stored page stays at 2, the value it held before any entry, so rejected input writes
        // nothing.
        assertEquals(2, storedPage());
        selector.findViewById(R.id.btn_cancel).performClick();
        assertTrue(selector.isFinishing());

        selector = selector("551");
        // The keyboard's done action must act like OK; 551 is the highest page accepted.
        selector.pageInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(551, storedPage());
        assertTrue(selector.isFinishing());
        // Page 1 is the lowest page accepted.
        selector = selector("1");
        selector.findViewById(R.id.btn_ok).performClick();
        assertEquals(1, storedPage());
    }
}
