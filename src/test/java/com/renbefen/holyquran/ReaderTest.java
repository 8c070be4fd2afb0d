/*
 * Drives the QuranViewer activity the way a user would, with swipes, quick-toolbar clicks, volume
 * keys and the PageSettings and BookmarkPOP popups. Each result is checked at three levels: the
 * viewer's page index, the fields of the AppSettings2 singleton, and the rows of config_values
 * read back by raw SQL. Setting AppSettings2.instance to null makes the next viewer reload its
 * settings from the store, as a fresh launch would. Popups are built from the intent the viewer
 * recorded, and their results are handed back through receiveResult. So each round runs click,
 * then take the started intent, then build the popup, then deliver the result.
 */
package com.renbefen.holyquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.common.SoundPlayer;
import app.list.BookmarkRecord;
import app.provider.PageProvider;
import app.settings.AppSettings2;

import com.renbefen.holyquran.viewer.QuranViewer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Robolectric really draw the page bitmaps, so the getPixel samples in
 * assertNear reflect the colours that were painted.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderTest extends AppTestBase {

    /**
     * setup() runs create, start and resume; the viewer is then also told it has window focus,
     * which setup() does not do.
     */
    private static ActivityController<QuranViewer> openViewer() {
        return Robolectric.buildActivity(QuranViewer.class).setup().windowFocusChanged(true);
    }

    /**
     * Reads the persisted value straight from the SQLite table rather than from AppSettings2
     * fields, so an assertion proves the write reached the store. Values come back as text such as
     * "3" or "true", and a key with no row gives null.
     */
    private static String stored(String key) {
        Cursor c = AppSettings2.getInstance().store.getReadableDatabase()
                .rawQuery("SELECT key_value FROM config_values WHERE key_name = ?", new String[]{key});
        String value = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return value;
    }

    private static int bookmarkRows() {
        return AppSettings2.getInstance().store.getBookmarks(false).size();
    }

    /**
     * Sends a down event at x=300 and an up event 100 ms later at 300+dx. In these tests a
     * positive dx moves to the next index: from index 1, +200, +200 and -200 leave index 2.
     */
    private static void swipe(View view, float dx) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 300 + dx, 500, 0));
    }

    /**
     * Counts the plays of R.raw.turn that the shadow SoundPool has recorded.
     */
    private static int turnSounds() {
        return shadowOf(SoundPlayer.instance.soundPool).getResourcePlaybacks(R.raw.turn).size();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Gives null while the snack bar is hidden, so assertNull means no message is showing.
     */
    private static String snack(QuranViewer viewer) {
        return viewer.snackLayout.getVisibility() == View.VISIBLE ? text(viewer, R.id.snack_message) : null;
    }

    /**
     * Takes one intent off the shadow's queue of started activities, so the next call sees the
     * following start, or null. It fails if the target is not the expected class.
     */
    private static Intent nextStarted(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Compares the blue, green and red bytes (shifts 0, 8 and 16) and ignores alpha, allowing 3
     * per channel. For example, expected 0xF8F6EE against actual 0xF9F6EC differs by 2, 0 and 1,
     * and passes. The failure message shows the actual colour in hex.
     */
    private static void assertNear(int expected, int actual) {
        for (int shift = 0; shift <= 16; shift += 8) {
            assertTrue(Integer.toHexString(actual), Math.abs((expected >> shift & 255) - (actual >> shift & 255)) <= 3);
        }
    }

    @Test
    public void opensAtStoredPageTurnsWithSoundAndResumesWhereLeft() {
        ActivityController<QuranViewer> controller = openViewer();
        QuranViewer viewer = controller.get();
        // Indexes are zero-based and page numbers one-based: index 1 is stored as page 2, and
        // index 2 becomes currentPage 3.
        assertEquals(1, viewer.pageView.getCurrentIndex());

        swipe(viewer.pageView, 200);
        swipe(viewer.pageView, 200);
        swipe(viewer.pageView, -200);
        assertEquals(2, viewer.pageView.getCurrentIndex());
        assertEquals(3, AppSettings2.getInstance().currentPage);
        // One turn sound for each of the three swipes, including the one going back.
        assertEquals(3, turnSounds());

        viewer.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(viewer.isFinishing());
        controller.pause().stop().destroy();
        // The page reached is written to the store by the time the lifecycle has run through
        // destroy.
        assertEquals("3", stored("current_page"));

        // Dropping the singleton forces the stored "3" to be reloaded, which the new viewer shows
        // as index 2.
        AppSettings2.instance = null;
        assertEquals(2, openViewer().get().pageView.getCurrentIndex());
    }

    @Test
    public void quickToolbarButtonsToggleStoreAndOpenScreens() {
        QuranViewer viewer = openViewer().get();
        viewer.findViewById(R.id.qv_btn_1).performClick();
        // The settings popup is started with the action "QuranViewer".
        assertEquals("QuranViewer", nextStarted(viewer, PageSettings.class).getAction());

        PageProvider pages = viewer.pageView.pageProvider;
        assertNear(Color.rgb(248, 246, 238), pages.getPage(1, 300, 450).getPixel(5, 5));
        AppSettings2 settings = AppSettings2.getInstance();
        // Font and preset are switched on first, to prove that the night button clears them.
        settings.customFont = true;
        settings.presetActive = true;
        viewer.findViewById(R.id.qv_btn_4).performClick();
        assertTrue(settings.nightMode);
        // Night mode switches off custom font, preset and overlay together.
        assertFalse(settings.customFont || settings.presetActive || settings.overlayEnabled);
        assertEquals("true", stored("night_mode"));
        assertNear(Color.rgb(7, 9, 17), pages.getPage(1, 300, 450).getPixel(5, 5));

        viewer.findViewById(R.id.qv_btn_2).performClick();
        assertTrue(settings.overlayEnabled);
        // Enabling the overlay switches night mode off again, and the change is persisted as well.
        assertFalse(settings.nightMode);
        assertEquals("true", stored("overlay_enabled"));
        assertEquals("false", stored("night_mode"));
        assertEquals(Color.rgb(112, 88, 81), QuranViewer.pageColor);

        viewer.findViewById(R.id.qv_btn_3).performClick();
        assertEquals("Sound off", snack(viewer));
        assertEquals("false", stored("sound_effect"));
        // With sound off the page still turns, but nothing is played.
        swipe(viewer.pageView, 200);
        assertEquals(2, viewer.pageView.getCurrentIndex());
        assertEquals(0, turnSounds());
        viewer.findViewById(R.id.qv_btn_3).performClick();
        assertEquals("Sound on", snack(viewer));
        // The snack hides itself within 1.6 seconds.
        waitMillis(1600);
        assertNull(snack(viewer));

        viewer.findViewById(R.id.qv_btn_5).performClick();
        // The extra carries the zero-based index (2), not the page number.
        assertEquals(2, nextStarted(viewer, BookmarkPOP.class).getIntExtra("current_page", -1));
    }

    @Test
    public void volumeKeysActAsBookmarkAndSettingsOnlyWithToolbarOff() {
        QuranViewer viewer = openViewer().get();
        viewer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // The toolbar is on by default, and then the volume key starts nothing.
        assertNull(shadowOf(viewer).getNextStartedActivity());

        AppSettings2.getInstance().store.setBoolean("quick_toolbar", false);
        // The store is changed directly, so the singleton is dropped for the new viewer to read
        // quick_toolbar=false.
        AppSettings2.instance = null;
        viewer = openViewer().get();
        assertEquals(View.GONE, viewer.findViewById(R.id.viewer_btn_panel).getVisibility());
        assertTrue(viewer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(viewer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(1, nextStarted(viewer, BookmarkPOP.class).getIntExtra("current_page", -1));
        // Down and up are both consumed, yet only one bookmark popup is started for the pair.
        assertNull(shadowOf(viewer).getNextStartedActivity());
        assertTrue(viewer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        nextStarted(viewer, PageSettings.class);
    }

    @Test
    public void pageSettingsSetsBrightnessStoresOnStopAndViewerShowsResumeSnack() {
        ActivityController<QuranViewer> viewerCtl = openViewer();
        QuranViewer viewer = viewerCtl.get();
        float original = viewer.getWindow().getAttributes().screenBrightness;
        viewer.findViewById(R.id.qv_btn_1).performClick();
        Intent intent = nextStarted(viewer, PageSettings.class);
        // Pause, then create the popup, then stop follows the real order in which one activity
        // covers another.
        viewerCtl.pause();
        ActivityController<PageSettings> popupCtl = Robolectric.buildActivity(PageSettings.class, intent).setup();
        viewerCtl.stop();
        PageSettings popup = popupCtl.get();

        popup.brightnessSwitch.performClick();
        // Switching custom brightness on applies 150/255 to the viewer's own window, not to the
        // popup's.
        assertEquals(150 / 255f, viewer.getWindow().getAttributes().screenBrightness, 0.001f);
        popup.brightnessSeekBar.setProgress(200);
        assertEquals(200 / 255f, viewer.getWindow().getAttributes().screenBrightness, 0.001f);
        popup.brightnessSwitch.performClick();
        // Switching it off restores the viewer's original value exactly, while the seek bar value
        // of 200 is still stored.
        assertEquals(original, viewer.getWindow().getAttributes().screenBrightness, 0f);
        popup.nightModeSwitch.performClick();
        popup.reflectionSwitch.performClick();

        popup.findViewById(R.id.back_button).performClick();
        assertTrue(popup.isFinishing());
        popupCtl.pause();
        viewerCtl.restart().resume();
        // The viewer reports the reflection change as a snack when it resumes.
        assertEquals("Page reflection off", snack(viewer));
        // The assertions follow the popup's stop and destroy, the point at which its settings are
        // written.
        popupCtl.stop().destroy();
        assertEquals("200", stored("brightness"));
        assertEquals("false", stored("custom_brightness"));
        assertEquals("true", stored("night_mode"));
        assertEquals("false", stored("reflection"));
    }

    @Test
    public void bookmarkPopupSavesWithTitleRefusesShortTitleAndCancels() {
        QuranViewer viewer = openViewer().get();
        viewer.pageView.setCurrentIndex(99);
        viewer.findViewById(R.id.qv_btn_5).performClick();
        Intent intent = nextStarted(viewer, BookmarkPOP.class);
        BookmarkPOP pop = Robolectric.buildActivity(BookmarkPOP.class, intent).setup().get();
        // Index 99 is page 100, and the title field defaults to the surah name.
        assertTrue(text(pop, R.id.txt_Juz).startsWith("Juz La Yuhibbullah - \u0644"));
        assertEquals("Surah Al Ma'idah", text(pop, R.id.txt_surah));
        assertEquals("Page No: 100", text(pop, R.id.txt_page));
        assertEquals("Surah Al Ma'idah", text(pop, R.id.cust_title));

        int rows = bookmarkRows();
        // A one-letter title is refused with a snack; the popup stays open and no row is added.
        pop.customTitle.setText("A");
        pop.findViewById(R.id.btn_save).performClick();
        assertEquals("Please enter a bookmark title", text(pop, R.id.snack_message));
        assertEquals(View.VISIBLE, pop.snackView.getVisibility());
        assertFalse(pop.isFinishing());
        assertEquals(rows, bookmarkRows());

        pop.customTitle.setText("Table spread");
        pop.findViewById(R.id.btn_save).performClick();
        assertTrue(pop.isFinishing());
        // The new bookmark is appended, so it sits at the old row count; its value is the page
        // number as text.
        BookmarkRecord last = (BookmarkRecord) AppSettings2.getInstance().store.getBookmarks(false).get(rows);
        assertEquals("Table spread", last.key);
        assertEquals("100", last.value);
        // Delivering the popup's result to the viewer is what shows "Bookmark saved".
        shadowOf(viewer).receiveResult(intent, shadowOf(pop).getResultCode(), shadowOf(pop).getResultIntent());
        assertEquals("Bookmark saved", snack(viewer));

        // Waiting lets the saved snack hide, so the later assertNull really tests the cancel.
        waitMillis(1600);
        viewer.findViewById(R.id.qv_btn_5).performClick();
        intent = nextStarted(viewer, BookmarkPOP.class);
        pop = Robolectric.buildActivity(BookmarkPOP.class, intent).setup().get();
        pop.findViewById(R.id.btn_cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pop).getResultCode());
        shadowOf(viewer).receiveResult(intent, shadowOf(pop).getResultCode(), shadowOf(pop).getResultIntent());
        assertNull(snack(viewer));
        assertEquals(rows + 1, bookmarkRows());
    }

    /**
     * Encodes night, overlay, font colour and preset as one of N, O, F, P or '-' each. It checks
     * that the popup's switches and the settings fields agree after every click.
     */
    private static void click(PageSettings p, View view, String on) {
        view.performClick();
        AppSettings2 s = p.settings;
        assertEquals(on, (p.nightModeSwitch.isChecked() ? "N" : "-") + (p.overlaySwitch.isChecked() ? "O" : "-")
                + (p.fontColorSwitch.isChecked() ? "F" : "-") + (p.presetSwitch.isChecked() ? "P" : "-"));
        assertEquals(on, (s.nightMode ? "N" : "-") + (s.overlayEnabled ? "O" : "-")
                + (s.customFont ? "F" : "-") + (s.presetActive ? "P" : "-"));
    }

    @Test
    public void pageSettingsColourSwitchesExcludeEachOther() {
        QuranViewer viewer = openViewer().get();
        viewer.findViewById(R.id.qv_btn_1).performClick();
        PageSettings p = Robolectric.buildActivity(PageSettings.class, nextStarted(viewer, PageSettings.class)).setup().get();
        click(p, p.presetSwitch, "---P");
        click(p, p.overlaySwitch, "-O--");
        click(p, p.fontColorSwitch, "-OF-");
        click(p, p.nightModeSwitch, "N---");
        click(p, p.fontColorSwitch, "--F-");
        click(p, p.presetSwitch, "---P");
        click(p, p.fontColorSwitch, "--F-");
        click(p, p.overlaySwitch, "-OF-");
        click(p, p.presetSwitch, "---P");
        click(p, p.nightModeSwitch, "N---");
        click(p, p.presetSwitch, "---P");
        click(p, p.nightModeSwitch, "N---");
        click(p, p.overlaySwitch, "-O--");
    }

    @Test
    public void pageRangeEndsStopTurningAndBookmarking() {
        QuranViewer viewer = openViewer().get();
        View bookmark = viewer.findViewById(R.id.qv_btn_5);
        viewer.pageView.setCurrentIndex(0);
        swipe(viewer.pageView, -200);
        // Index 0 is the first page, and swiping back from it does nothing.
        assertEquals(0, viewer.pageView.getCurrentIndex());
        bookmark.performClick();
        assertEquals("This page cannot be bookmarked", snack(viewer));
        viewer.pageView.setCurrentIndex(551);
        swipe(viewer.pageView, 200);
        // At the last index, 551, a forward swipe leaves currentPage at 552 and plays no sound.
        assertEquals(552, AppSettings2.getInstance().currentPage);
        assertEquals(0, turnSounds());
        for (int index : new int[]{551, 550}) {
            viewer.pageView.setCurrentIndex(index);
            bookmark.performClick();
            // Bookmarking is silently refused on the last two indexes; the first index gets a
            // snack instead.
            assertNull(shadowOf(viewer).getNextStartedActivity());
        }
        viewer.pageView.setCurrentIndex(549);
        bookmark.performClick();
        BookmarkPOP pop = Robolectric.buildActivity(BookmarkPOP.class, nextStarted(viewer, BookmarkPOP.class)).setup().get();
        // Index 549 is the last bookmarkable page, and its default title is "Dua".
        assertEquals("Dua", text(pop, R.id.cust_title));
    }

    /**
     * Samples the corner at (5,5) as background and (40,200) as a point the test treats as text
     * ink.
     */
    private static void assertPage(PageProvider pages, int background, int ink) {
        Bitmap page = pages.drawPage(1, 300, 450);
        assertNear(background, page.getPixel(5, 5));
        assertNear(ink, page.getPixel(40, 200));
    }

    @Test
    public void pageColoursFollowOverlayLevelFontPresetAndNight() {
        PageProvider pages = openViewer().get().pageView.pageProvider;
        AppSettings2 s = AppSettings2.getInstance();
        assertPage(pages, Color.rgb(248, 246, 238), Color.rgb(32, 32, 32));
        s.overlayEnabled = true;
        // Each row holds overlayColor, overlayLevel and the pageColor expected from them.
        int[][] cases = {{0, 0, Color.rgb(161, 136, 127)}, {0, 10, Color.rgb(62, 39, 35)},
                {1, 0, Color.rgb(158, 158, 158)}, {1, 10, Color.rgb(50, 50, 50)}};
        for (int[] c : cases) {
            s.overlayColor = c[0];
            s.overlayLevel = c[1];
            // pageColor is static and is only recomputed when updatePageColor is called after the
            // fields change.
            QuranViewer.updatePageColor();
            assertEquals(c[2], QuranViewer.pageColor);
        }
        // The last case, colour 1 at level 10, is still in force, so the page is drawn dark.
        assertPage(pages, Color.rgb(50, 50, 48), Color.rgb(6, 6, 6));
        s.overlayEnabled = false;
        // pageColor is recomputed after disabling the overlay, so that the font and preset checks
        // do not inherit the overlay colour.
        QuranViewer.updatePageColor();
        s.customFont = true;
        assertPage(pages, Color.rgb(248, 246, 243), Color.rgb(32, 32, 140));
        s.presetActive = true;
        assertPage(pages, Color.rgb(245, 221, 173), Color.rgb(97, 68, 51));
        s.customFont = s.presetActive = false;
        s.nightMode = true;
        assertPage(pages, Color.rgb(7, 9, 17), Color.rgb(223, 223, 223));
    }
}
