/*
 * Tests SocializeActivity's share, like, rate and publisher boxes, its back-press ad counting and
 * interstitial display, and BookmarkManager's juz, surah and page bookmarking. The tests share
 * state: the AppSettings2 singleton (adCounter, adInterval, interstitialLoader) and the static
 * Bookmarks.adapter. Because the adapter is static, a Bookmarks activity must exist before
 * BookmarkManager saves into it. Each saved bookmark is checked twice: as the last row of the
 * store and as the last item of the adapter list.
 */
package com.renbefen.holyquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import app.ads.InterstitialLoader;
import app.list.BookmarkEntry;
import app.list.BookmarkRecord;
import app.settings.AppSettings2;
import app.settings.AssetImageLoader;

import interstitial.LoadedInterstitial;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class SocializeTest extends AppTestBase {

    private static SocializeActivity socialize() {
        return Robolectric.buildActivity(SocializeActivity.class).setup().get();
    }

    /**
     * Returns "action data" for the intent the click started, or null when no activity was
     * started.
     */
    private static String clickFor(Activity activity, int box) {
        activity.findViewById(box).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getAction() + " " + intent.getDataString();
    }

    private static BookmarkManager manager() {
        // Built first because BookmarkManager appends to the static Bookmarks.adapter that this
        // activity sets up.
        Robolectric.buildActivity(Bookmarks.class).setup();
        return Robolectric.buildActivity(BookmarkManager.class).setup().get();
    }

    private static String snack(BookmarkManager manager) {
        return manager.snackView.getVisibility() == View.VISIBLE ? manager.snackMessage.getText().toString() : null;
    }

    private static BookmarkEntry lastListed() {
        return (BookmarkEntry) Bookmarks.adapter.items.get(Bookmarks.adapter.getItemCount() - 1);
    }

    private static BookmarkRecord lastStored() {
        ArrayList<BookmarkRecord> rows = AppSettings2.getInstance().store.getBookmarks(false);
        return rows.get(rows.size() - 1);
    }

    @Test
    public void boxesOpenShareLikeRatingAndPublisherAndBackCounts() {
        SocializeActivity activity = socialize();
        activity.findViewById(R.id.share_box).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.getString(R.string.msg_body), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Intent.ACTION_VIEW + " https://www.facebook.com/ExamplePublisher", clickFor(activity, R.id.like_box));
        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.example.holyquran", clickFor(activity, R.id.feedback_box));
        assertEquals(Intent.ACTION_VIEW + " market://search?q=pub:ExampleDeveloper", clickFor(activity, R.id.store_box));

        // One back press raises adCounter from 0 to 1.
        activity.onBackPressed();
        assertEquals(1, AppSettings2.getInstance().adCounter);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoLoadedWithHomeShowsOnSocialize() {
        // Starting HomeActivity loads the logo; the test then checks that Socialize shows the same
        // pixels as a fresh load of the "logo" asset.
        Robolectric.buildActivity(HomeActivity.class).setup();
        Drawable shown = ((ImageView) socialize().findViewById(R.id.img_general)).getDrawable();
        Drawable logo = new AssetImageLoader(RuntimeEnvironment.getApplication(), false).loadRawImage("logo");
        assertTrue(((BitmapDrawable) shown).getBitmap().sameAs(((BitmapDrawable) logo).getBitmap()));
    }

    @Test
    public void storeLinksFallBackToTheWebPageElseToast() {
        Application app = RuntimeEnvironment.getApplication();
        // With checkActivities on, Robolectric refuses to start intents that no activity resolves.
        // So the market links fail, and so do their web fallbacks, which ends in the toast.
        shadowOf(app).checkActivities(true);
        SocializeActivity activity = socialize();
        assertNull(clickFor(activity, R.id.feedback_box));
        assertNull(clickFor(activity, R.id.store_box));
        assertEquals("Could not open Android market, please install the market app.", ShadowToast.getTextOfLatestToast());

        String rate = "https://play.google.com/store/apps/details?id=com.example.holyquran";
        String publisher = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";
        // Registering a browser for both web URLs lets the fallback intents start, once the market
        // intents have failed.
        for (String url : new String[]{rate, publisher}) {
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new ActivityInfo();
            browser.activityInfo.packageName = "browser";
            browser.activityInfo.name = "browser.Main";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
        }
        assertEquals(Intent.ACTION_VIEW + " " + rate, clickFor(activity, R.id.feedback_box));
        assertEquals(Intent.ACTION_VIEW + " " + publisher, clickFor(activity, R.id.store_box));
    }

    @Test
    public void interstitialShowsOnceBackPressesReachAdDelay() {
        AppSettings2 settings = AppSettings2.initWith(RuntimeEnvironment.getApplication());
        // With an interval of 2, the first back press brings adCounter to 1, and the second
        // reaches 2.
        settings.adInterval = 2;
        socialize().onBackPressed();
        ActivityController<SocializeActivity> second = Robolectric.buildActivity(SocializeActivity.class).setup();
        LoadedInterstitial ad = new LoadedInterstitial(null);
        settings.interstitialLoader = new InterstitialLoader(second.get());
        settings.interstitialLoader.interstitial = ad;
        assertEquals(0, ad.shown);
        second.get().onBackPressed();
        // Reaching the interval shows the loaded interstitial once and resets the counter to 0.
        assertEquals(1, ad.shown);
        assertEquals(0, settings.adCounter);

        settings.adCounter = 2;
        // Resuming also checks the counter: at 2 it shows the ad again and resets.
        second.pause().resume();
        assertEquals(2, ad.shown);
        assertEquals(0, settings.adCounter);

        settings.interstitialLoader = null;
        settings.adCounter = 1;
        // With no loader, 1 plus one press still reaches the interval, and the counter resets to 0
        // without showing any ad.
        socialize().onBackPressed();
        assertEquals(0, settings.adCounter);
    }

    @Test
    public void failedSendShowsSnackOnlyForRequest7NotOkWithData() {
        SocializeActivity activity = socialize();
        activity.onActivityResult(7, Activity.RESULT_CANCELED, null);
        activity.onActivityResult(7, Activity.RESULT_OK, new Intent());
        activity.onActivityResult(6, Activity.RESULT_CANCELED, new Intent());
        // Cases that must not show the snack: null data, RESULT_OK, or a request code other than
        // 7.
        assertEquals(View.GONE, activity.snackView.getVisibility());

        activity.onActivityResult(7, Activity.RESULT_CANCELED, new Intent());
        assertEquals(View.VISIBLE, activity.snackView.getVisibility());
        assertEquals(activity.getString(R.string.send_failed), activity.snackMessage.getText().toString());
        // The failure snack hides itself within 1.5 seconds.
        waitMillis(1500);
        assertEquals(View.GONE, activity.snackView.getVisibility());
    }

    @Test
    public void bookmarkManagerSavesChosenJuzToStoreAndList() {
        BookmarkManager manager = manager();
        int listed = Bookmarks.adapter.getItemCount();
        manager.juzCheckBox.performClick();
        assertEquals(View.VISIBLE, manager.juzOptionBox.getVisibility());
        // Spinner position 2 is "Juz Tilkal Rusull", which starts on page 39.
        manager.juzSpinner.setSelection(2);
        manager.saveButton.performClick();

        assertEquals("Juz Tilkal Rusull", lastStored().key);
        assertEquals("39", lastStored().value);
        assertEquals(listed + 1, Bookmarks.adapter.getItemCount());
        assertEquals("Juz Tilkal Rusull", lastListed().title);
        assertEquals(39, lastListed().page);
        // Saving sets RESULT_OK and finishes the manager.
        assertEquals(Activity.RESULT_OK, shadowOf(manager).getResultCode());
        assertTrue(manager.isFinishing());
    }

    @Test
    public void bookmarkManagerShowsOneBoxAtATime() {
        BookmarkManager manager = manager();
        // Saving with no option checked only shows the select_option snack.
        manager.saveButton.performClick();
        assertEquals(manager.getString(R.string.select_option), snack(manager));

        manager.juzCheckBox.performClick();
        manager.pageCheckBox.performClick();
        // Checking page unchecks juz and hides its box, since only one option box is shown at a
        // time.
        assertFalse(manager.juzCheckBox.isChecked());
        assertEquals(View.GONE, manager.juzOptionBox.getVisibility());
        assertEquals(View.VISIBLE, manager.pageOptionBox.getVisibility());
        manager.pageCheckBox.performClick();
        assertEquals(View.GONE, manager.pageOptionBox.getVisibility());
        // With every option unchecked again, save does nothing and the manager stays open.
        manager.saveButton.performClick();
        assertFalse(manager.isFinishing());

        manager.surahCheckBox.performClick();
        assertEquals(View.VISIBLE, manager.surahOptionBox.getVisibility());
        assertEquals(View.GONE, manager.juzOptionBox.getVisibility());
        assertEquals(View.GONE, manager.pageOptionBox.getVisibility());
        // Surah position 17 is "Surah Al Kahf", stored as page 265.
        manager.surahSpinner.setSelection(17);
        manager.saveButton.performClick();
        assertEquals("Surah Al Kahf", lastListed().title);
        assertEquals("265", lastStored().value);
        assertEquals(Activity.RESULT_OK, shadowOf(manager).getResultCode());
    }

    @Test
    public void bookmarkManagerValidatesTitleAndPage() {
        BookmarkManager manager = manager();
        manager.pageCheckBox.performClick();
        // Each row holds a title, the page text and the snack expected. Refused cases: a
        // one-letter title, page text with no digits, and pages 0 and 552, outside the valid range
        // of 1 to 551.
        String[][] cases = {
                {"A", "12", manager.getString(R.string.enter_bm_title)},
                {"My page", "p.", manager.getString(R.string.enter_page_no)},
                {"My page", "0", "Page no: 0 is not a valid page number"},
                {"My page", "552", "Page no: 552 is not a valid page number"},
        };
        for (String[] c : cases) {
            manager.titleInput.setText(c[0]);
            manager.pageInput.setText(c[1]);
            manager.saveButton.performClick();
            assertEquals(c[2], snack(manager));
            assertFalse(manager.isFinishing());
        }
        manager.titleInput.setText("My page");
        // Digits are taken out of "p. 551", so the prefix does not block saving the last valid
        // page.
        manager.pageInput.setText("p. 551");
        manager.saveButton.performClick();
        assertEquals("551", lastStored().value);
        assertEquals(551, lastListed().page);
        assertEquals(Activity.RESULT_OK, shadowOf(manager).getResultCode());
    }

    @Test
    public void bookmarkManagerFindFillsTitleFromPage() {
        BookmarkManager manager = manager();
        manager.pageCheckBox.performClick();
        // Find reads the digits from the page field: page 1 gives "Cover Page", and 550, 600 and
        // the 11-digit entry all end with "Dua" in the title.
        String[][] cases = {{"p. 265", "Surah Al Kahf"}, {"1", "Cover Page"}, {"550", "Dua"}, {"600", "Dua"},
                {"12345678901", "Dua"}};
        for (String[] c : cases) {
            manager.pageInput.setText(c[0]);
            manager.findViewById(R.id.btn_find).performClick();
            assertEquals(c[1], manager.titleInput.getText().toString());
        }
        // After the loop the invalid_no snack is showing.
        assertEquals(manager.getString(R.string.invalid_no), snack(manager));
        // Waiting hides that snack, so the next assertion proves that an empty field raises
        // invalid_no by itself.
        waitMillis(1500);
        manager.pageInput.setText("");
        manager.findViewById(R.id.btn_find).performClick();
        assertEquals(manager.getString(R.string.invalid_no), snack(manager));
    }
}
