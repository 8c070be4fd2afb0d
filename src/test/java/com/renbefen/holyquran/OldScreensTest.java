/*
 * Robolectric tests for the older screens: the splash with its two timed dialogs, the option
 * screen with its tiles and menu, the juz and surah lists, settings, info and the save-bookmark
 * dialog. These screens share state through static ConfigRes and Splash fields, the "quran"
 * SharedPreferences file and the AppSettings2 singleton. Because of that, each test first resets
 * the statics. Many assertions follow a value across screens, for example a page written to the
 * preferences, shown by the viewer, then written back on leaving.
 */
package com.renbefen.holyquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.list.BookmarkRecord;
import app.settings.AppSettings2;

import com.renbefen.holyquran.utils.ConfigRes;
import com.renbefen.holyquran.utils.ShareController;
import com.renbefen.holyquran.viewer.PageController;
import com.renbefen.holyquran.viewer.QuranViewer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OldScreensTest extends AppTestBase {

    @Before
    public void resetOldState() {
        // Static fields keep their values between tests in the same JVM, so they are put back to
        // their starting values here; otherwise one test's page or chosen option would leak into
        // the next.
        ConfigRes.CURRENT_PAGE = 2;
        ConfigRes.SELECTED_OPTION = 3;
        ConfigRes.FIRST_RUN = true;
        ConfigRes.isOptionLoaded = false;
        Splash.mSplashDialog = null;
        Splash.mCoverDialog = null;
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("quran", Context.MODE_PRIVATE);
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static boolean menu(Activity activity, int item) {
        // Triggers an options-menu item by id as if it were chosen, and returns whether the window
        // handled it.
        return activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, item, 0);
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        waitMillis(0);
    }

    /**
     * Opens the go-to dialog from the menu, enters the text and presses OK. The dialog is returned
     * so callers can check whether it closed.
     */
    private static AlertDialog openGoTo(OptionActivity option, String page) {
        assertTrue(menu(option, R.id.menu_goto));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.pageN)).setText(page);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        return dialog;
    }

    @Test
    public void splashSeedsFirstRunThenShowsImageCoverAndOptionScreen() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The first launch clears "frun" and seeds bookmark strings of the form page~~name, from
        // b1 through b5.
        assertFalse(prefs().getBoolean("frun", true));
        assertEquals("739~~Surah Ar-Rahman", prefs().getString("b1", null));
        assertEquals("805~~Surah Al-Muzzammil", prefs().getString("b5", null));
        Dialog image = ShadowDialog.getLatestDialog();
        assertTrue(image.isShowing());
        assertNotNull(((ImageView) image.findViewById(R.id.splashImage)).getDrawable());

        // After the first delay a second, different dialog is showing, and no screen has started
        // yet.
        waitMillis(1500);
        Dialog cover = ShadowDialog.getLatestDialog();
        assertNotSame(image, cover);
        assertTrue(cover.isShowing());
        assertTrue(started(splash).isEmpty());

        // After the second delay both dialogs are gone and only the option screen has started.
        waitMillis(1500);
        assertFalse(image.isShowing());
        assertFalse(cover.isShowing());
        assertEquals(Collections.singletonList(OptionActivity.class.getName()), started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashTurnedMidwayOpensTheOptionScreenOnce() {
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        waitMillis(1000);
        // Recreating the splash partway through its timers must still lead to exactly one start of
        // the option screen, not one per instance.
        controller.recreate();
        waitMillis(3000);
        assertEquals(Collections.singletonList(OptionActivity.class.getName()), started(controller.get()));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void splashOpensTheStoredOptionAndSeedsOnlyOnce() {
        // With "frun" already false the splash must not reseed, so the custom b1 survives; the
        // stored page, 77, is loaded into AppSettings2.
        prefs().edit().putBoolean("frun", false).putString("b1", "100~~Mine").putInt("page", 77).commit();
        int[] options = {0, 1, 3, 7};
        // Stored option 0 opens the juz list, 1 the surah list and 3 the viewer. Option 7 matches
        // no screen, so nothing starts, but the splash still finishes.
        String[] screens = {JuzList.class.getName(), SurahList.class.getName(), QuranViewer.class.getName(), null};
        for (int i = 0; i < options.length; i++) {
            prefs().edit().putInt("option", options[i]).commit();
            Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
            waitMillis(3000);
            assertEquals(screens[i] == null ? Collections.emptyList() : Collections.singletonList(screens[i]), started(splash));
            assertTrue(splash.isFinishing());
        }
        assertEquals("100~~Mine", prefs().getString("b1", null));
        assertEquals(77, AppSettings2.getInstance().currentPage);
    }

    @Test
    public void optionTilesMenuAndBackConfirmation() {
        OptionActivity option = Robolectric.buildActivity(OptionActivity.class).setup().get();
        int[] tiles = {R.id.btnLayout_a, R.id.btnLayout_b, R.id.btnLayout_c, R.id.btnLayout_d, R.id.btnLayout_e};
        for (int tile : tiles) {
            option.findViewById(tile).performClick();
        }
        // The five tiles start their screens in tile order, one start per click.
        assertEquals(Arrays.asList(JuzList.class.getName(), SurahList.class.getName(), SettingsActivity.class.getName(),
                Bookmarks.class.getName(), InfoActivity.class.getName()), started(option));
        option.findViewById(R.id.btnLayout_f).performClick();
        assertEquals("market://search?q=pub:ExampleDeveloper", next(option).getDataString());

        menu(option, R.id.menu_share);
        Intent share = next(option);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Share sends an ACTION_SEND intent whose text is the app's msg_body string.
        assertEquals(option.getString(R.string.msg_body), share.getStringExtra(Intent.EXTRA_TEXT));
        menu(option, R.id.menu_rate);
        assertEquals("market://details?id=com.example.holyquran", next(option).getDataString());

        // The stored page is the viewer's; the page read last is stored again on leaving
        prefs().edit().putInt("page", 120).commit();
        option = Robolectric.buildActivity(OptionActivity.class).setup().get();
        PageController pages = Robolectric.buildActivity(QuranViewer.class).setup().get().pageView;
        // The viewer shows stored page 120 at zero-based index 119.
        assertEquals(119, pages.getCurrentIndex());
        // A horizontal drag from x 300 to x 100 leaves currentPage at 119, and that is the value
        // saved as "page" when the confirmed back press closes the option screen.
        pages.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 500, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 500, 0));
        assertEquals(119, AppSettings2.getInstance().currentPage);
        // Setting the static option directly checks that a confirmed back press writes it to the
        // "option" preference.
        ConfigRes.SELECTED_OPTION = 1;
        option.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure?", shadowOf(ask).getMessage().toString());
        // Declining the "Are you sure?" prompt keeps the screen open; only the positive button
        // saves and finishes.
        click(ask, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(option.isFinishing());
        option.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, prefs().getInt("option", -1));
        assertEquals(119, prefs().getInt("page", -1));
        assertTrue(option.isFinishing());
    }

    @Test
    public void goToPageTakesOneTo850() {
        OptionActivity option = Robolectric.buildActivity(OptionActivity.class).setup().get();
        // Empty input gets a toast naming the range 1 to 850, a wider range than the new page
        // selector allows.
        openGoTo(option, "");
        assertEquals("Please enter a valid number:  (1 to 850)", ShadowToast.getTextOfLatestToast());
        openGoTo(option, "0");
        openGoTo(option, "851");
        // Out-of-range entries start nothing and leave currentPage at 2, the value set before each
        // test.
        assertTrue(started(option).isEmpty());
        assertEquals(2, AppSettings2.getInstance().currentPage);

        openGoTo(option, "1");
        assertEquals(QuranViewer.class.getName(), next(option).getComponent().getClassName());
        assertEquals(1, AppSettings2.getInstance().currentPage);
        // Both ends of the range are accepted: each sets currentPage and opens the viewer, and the
        // dialog closes.
        AlertDialog dialog = openGoTo(option, "850");
        assertFalse(dialog.isShowing());
        assertEquals(QuranViewer.class.getName(), next(option).getComponent().getClassName());
        assertEquals(850, AppSettings2.getInstance().currentPage);
    }

    @Test
    public void juzAndSurahRowsOpenTheViewerAtTheirPage() {
        JuzList juz = Robolectric.buildActivity(JuzList.class).setup().get();
        ListView juzRows = juz.findViewById(R.id.juzList);
        assertEquals(30, juzRows.getAdapter().getCount());
        // The third juz row stores page 39 and closes the list. The viewer built from the started
        // intent shows zero-based index 38, the same page.
        juzRows.performItemClick(juzRows.getAdapter().getView(2, null, juzRows), 2, 0);
        assertEquals(39, AppSettings2.getInstance().currentPage);
        Intent open = next(juz);
        assertEquals(QuranViewer.class.getName(), open.getComponent().getClassName());
        assertTrue(juz.isFinishing());
        QuranViewer viewer = Robolectric.buildActivity(QuranViewer.class, open).setup().get();
        assertEquals(38, ((PageController) viewer.findViewById(R.id.qViewer)).getCurrentIndex());

        SurahList surah = Robolectric.buildActivity(SurahList.class).setup().get();
        ListView surahRows = surah.findViewById(R.id.surahList);
        assertEquals(114, surahRows.getAdapter().getCount());
        // Surah row 17 stores page 265 and closes the list.
        surahRows.performItemClick(surahRows.getAdapter().getView(17, null, surahRows), 17, 0);
        assertEquals(265, AppSettings2.getInstance().currentPage);
        assertEquals(QuranViewer.class.getName(), next(surah).getComponent().getClassName());
        assertTrue(surah.isFinishing());
    }

    @Test
    public void settingsStoreStartOptionAndViewerSound() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Before any change, the fourth start option and the sound toggle are on.
        assertTrue(SettingsActivity.mOptions4.isChecked());
        assertTrue(((ToggleButton) settings.findViewById(R.id.soundEffect)).isChecked());
        settings.findViewById(R.id.opt_juz_list).performClick();
        settings.findViewById(R.id.soundEffect).performClick();
        settings.findViewById(R.id.tSave).performClick();

        assertEquals(0, prefs().getInt("option", -1));
        assertFalse(prefs().getBoolean("sound", true));
        assertFalse(AppSettings2.getInstance().soundEffect);
        // Dropping the singleton and rebuilding it from the activity shows that sound off was
        // written to storage, not just kept in memory.
        AppSettings2.instance = null;
        assertFalse(AppSettings2.initWith(settings).soundEffect);
        assertEquals("Settings saved successfully!", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void infoShowsInfoTextInTahoma() throws Exception {
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        String text = new String(info.getAssets().open("info.fo").readAllBytes());
        // The info text must equal the whole info.fo asset, read byte for byte.
        assertEquals(text, ((TextView) info.findViewById(R.id.txtabout)).getText().toString());
        // The heading's typeface is compared with one made from the same tahoma.ttf asset.
        assertEquals(Typeface.createFromAsset(info.getAssets(), "tahoma.ttf"),
                ((TextView) info.findViewById(R.id.about_t_a)).getTypeface());
    }

    @Test
    public void saveBookmarkDialogStoresCurrentPageOnlyWithAName() {
        OptionActivity option = Robolectric.buildActivity(OptionActivity.class).setup().get();
        AppSettings2 settings = AppSettings2.initWith(option);
        // The dialog shows the page held in AppSettings2, so setting it to 77 fixes what the
        // dialog should display and save.
        settings.currentPage = 77;
        int before = settings.store.getBookmarks(false).size();

        ShareController.showSaveBookmarkDialog(option);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("77", ((TextView) dialog.findViewById(R.id.page_bm)).getText().toString());
        // OK with no name only shows a toast, and the bookmark count stays the same.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Please enter a Name for this bookmark:", ShadowToast.getTextOfLatestToast());
        assertEquals(before, settings.store.getBookmarks(false).size());

        ShareController.showSaveBookmarkDialog(option);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.bm_name)).setText("My place");
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // A named save appends one row at the end, with the name as key and the page as a string
        // value.
        ArrayList<BookmarkRecord> rows = settings.store.getBookmarks(false);
        assertEquals(before + 1, rows.size());
        assertEquals("My place", rows.get(rows.size() - 1).key);
        assertEquals("77", rows.get(rows.size() - 1).value);
    }
}
