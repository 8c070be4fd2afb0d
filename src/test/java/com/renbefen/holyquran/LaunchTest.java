/*
 * Launch tests for the splash screen, using the shared AppSettings2 store. A first install seeds
 * settings rows and eight bookmarks, then opens home together with the intro. A database written
 * before launch keeps its bookmark rows. Later launches seed nothing and skip the intro. An
 * approved year that has already passed shows only the install prompt. newProcess separates two
 * launches within one test.
 */
package com.renbefen.holyquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.view.View;

import app.list.BookmarkDatabase;
import app.settings.AppSettings2;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class LaunchTest extends AppTestBase {

    @Test
    public void freshInstallSeedsStoreThenOpensHomeWithIntro() {
        ActivityController<QuranSplashView> splash = Robolectric.buildActivity(QuranSplashView.class).setup();
        // The seeded year is read straight from the config_values table, so the check does not
        // depend on the store's own getters.
        Cursor rows = AppSettings2.getInstance().store.getReadableDatabase()
                .rawQuery("SELECT key_value FROM config_values WHERE key_name = ?", new String[]{"approved_year"});
        assertTrue(rows.moveToFirst());
        assertEquals("2030", rows.getString(0));
        rows.close();
        assertEquals(8, AppSettings2.getInstance().store.getBookmarks(false).size());

        // Home and the intro start only after the splash delay, in that order, and the splash then
        // finishes.
        waitMillis(1200);
        assertEquals(Arrays.asList(HomeActivity.class.getName(), IntroHome.class.getName()), started(splash.get()));
        assertTrue(splash.get().isFinishing());
    }

    static BookmarkDatabase put(String table, String key, String value) {
        // A separate BookmarkDatabase opened on the application context writes one
        // key_name/key_value row. It is returned so a test can later use the same database through
        // it.
        BookmarkDatabase db = new BookmarkDatabase(RuntimeEnvironment.getApplication());
        ContentValues row = new ContentValues();
        row.put("key_name", key);
        row.put("key_value", value);
        db.getWritableDatabase().insert(table, null, row);
        return db;
    }

    @Test
    public void freshLaunchWithDatabaseKeepsItsRowsAndStoresReflectionAndYear() {
        // These rows are written before the splash runs, so the launch finds an existing database
        // rather than an empty one.
        put("hv_bookmarks", "Mine", "10");
        put("config_values", "reflection", "false");
        put("config_values", "approved_year", "2031");
        ActivityController<QuranSplashView> splash = Robolectric.buildActivity(QuranSplashView.class).setup();
        BookmarkDatabase store = AppSettings2.getInstance().store;
        assertEquals(1, store.getBookmarks(false).size());
        // The launch stores reflection as true even though the row said false, but it keeps the
        // year from the existing row.
        assertEquals("true", store.getString("reflection"));
        assertEquals("2031", store.getString("approved_year"));
        assertTrue(AppSettings2.getInstance().reflection);
        waitMillis(1200);
        assertEquals(Arrays.asList(HomeActivity.class.getName(), IntroHome.class.getName()), started(splash.get()));
    }

    @Test
    public void freshLaunchWithDatabaseMissingSettingRowsOpensHomeAndAddsNoRow() {
        BookmarkDatabase store = put("hv_bookmarks", "Mine", "10");
        ActivityController<QuranSplashView> splash = Robolectric.buildActivity(QuranSplashView.class).setup();
        waitMillis(1200);
        assertEquals(Arrays.asList(HomeActivity.class.getName(), IntroHome.class.getName()), started(splash.get()));
        // A key with no row stays unset: setString adds no row, so getString still returns the
        // empty string.
        store.setString("not_stored", "x");
        assertEquals("", store.getString("not_stored"));
    }

    @Test
    public void laterLaunchSeedsNothingAndOpensHomeWithoutIntro() {
        ActivityController<QuranSplashView> splash = Robolectric.buildActivity(QuranSplashView.class).setup();
        waitMillis(1200);
        started(splash.get());
        BookmarkDatabase store = AppSettings2.getInstance().store;
        // Clearing the bookmarks and turning reflection off before the second launch shows whether
        // that launch reseeds or overwrites anything.
        store.getWritableDatabase().delete("hv_bookmarks", null, null);
        store.setBoolean("reflection", false);

        newProcess();
        splash = Robolectric.buildActivity(QuranSplashView.class).setup();
        store = AppSettings2.getInstance().store;
        assertEquals(0, store.getBookmarks(false).size());
        assertEquals("false", store.getString("reflection"));
        waitMillis(1200);
        // On a later launch only home starts, without the intro.
        assertEquals(Collections.singletonList(HomeActivity.class.getName()), started(splash.get()));
    }

    @Test
    public void pastTheApprovedYearOnlyTheInstallPromptShows() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        put("config_values", "forced_vcode", "1");
        // An approved year equal to the current year still lets the app open home.
        BookmarkDatabase store = put("config_values", "approved_year", "" + year);
        ActivityController<QuranSplashView> splash = Robolectric.buildActivity(QuranSplashView.class).setup();
        waitMillis(1200);
        assertEquals(HomeActivity.class.getName(), started(splash.get()).get(0));

        // A year already past makes the next launch start only MessageBoard and finish the splash
        // at once. Nothing more starts after the usual delay.
        store.setInt(year - 1, "approved_year");
        newProcess();
        splash = Robolectric.buildActivity(QuranSplashView.class).setup();
        assertEquals(Collections.singletonList(MessageBoard.class.getName()), started(splash.get()));
        assertTrue(splash.get().isFinishing());
        waitMillis(1200);
        assertEquals(0, started(splash.get()).size());
        MessageBoard board = Robolectric.buildActivity(MessageBoard.class).setup().get();
        // On this path the board shows only the install button, and the static laterHidden flag
        // records that the later button is hidden.
        assertEquals(View.INVISIBLE, board.laterButton.getVisibility());
        assertEquals(View.VISIBLE, board.installButton.getVisibility());
        assertTrue(MessageBoard.laterHidden);
    }
}
