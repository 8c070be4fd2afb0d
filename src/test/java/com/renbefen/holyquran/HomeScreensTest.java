/*
 * Covers the home screen and the screens it reaches: its six buttons and its menu, the two-press
 * back exit, the launch deep link, the help page, the intro pager, the settings screen and how
 * stored settings reach the viewer and bookmarks, the online privacy page, and the optional and
 * forced update board. Tests act through clicks, looper time and shadow calls, then check views,
 * started intents and stored values. newProcess is called again mid-test to show what survives a
 * restart.
 */
package com.renbefen.holyquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Parcel;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.list.BookmarkDatabase;
import app.list.BookmarkEntry;
import app.settings.AppSettings2;

import com.renbefen.holyquran.viewer.QuranViewer;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class HomeScreensTest extends AppTestBase {

    private static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Back goes through the dispatcher, so registered back callbacks run as they would for a
     * system back press.
     */
    private static void back(androidx.activity.ComponentActivity activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        HomeActivity home = home();
        // Buttons and screens are matched by position. started() drains the queue, so each click
        // must start exactly one screen.
        int[] ids = {R.id.home_btn_1, R.id.home_btn_2, R.id.home_btn_3, R.id.home_btn_4, R.id.home_btn_5, R.id.home_btn_6};
        Class<?>[] screens = {QuranViewer.class, JuzIndex.class, SurahIndex.class, PageSelector.class, Bookmarks.class, AppSettings.class};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            assertEquals(Collections.singletonList(screens[i].getName()), started(home));
        }
    }

    @Test
    public void homeMenuOpensHelpIntroAndPolicyWithIcons() {
        HomeActivity home = home();
        waitMillis(100);
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        Class<?>[] screens = {HelpActivity.class, IntroHome.class, PrivacyActivity.class};
        // Menu items 2 to 4 open help, intro and policy, and each title carries one image span for
        // its icon.
        for (int id = 2; id <= 4; id++) {
            Spanned title = (Spanned) menu.findItem(id).getTitle();
            assertEquals(1, title.getSpans(0, 1, ImageSpan.class).length);
            assertTrue(menu.performIdentifierAction(id, 0));
            assertEquals(Collections.singletonList(screens[id - 2].getName()), started(home));
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsClosesHome() {
        HomeActivity home = home();
        // The first back only shows the exit hint snack, which hides after 2 s.
        back(home);
        assertEquals(View.VISIBLE, home.snackView.getVisibility());
        assertEquals(home.getString(R.string.toast_msg), ((TextView) home.findViewById(R.id.snack_message)).getText().toString());
        waitMillis(2000);
        assertEquals(View.GONE, home.snackView.getVisibility());
        // This back arrives after the snack has hidden and starts a new window. The next one, 1.9
        // s later, falls within two seconds and closes Home.
        back(home);
        assertFalse(home.isFinishing());
        waitMillis(1900);
        back(home);
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeReadsTheLaunchDeepLink() {
        String link = "https://holyquran.page.link/p20";
        // The link data is marshalled into the intent extra that the dynamic links library reads,
        // with 5 as its click time.
        Parcel parcel = Parcel.obtain();
        new com.google.firebase.dynamiclinks.DynamicLinkData(link, 5L).writeToParcel(parcel, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).setData(Uri.parse(link))
                .putExtra("com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA", parcel.marshall());
        parcel.recycle();
        Robolectric.buildActivity(HomeActivity.class, intent).setup();
        waitMillis(100);
        // The link must reach the dynamic links component and be logged under FDL with its click
        // time.
        assertTrue(com.google.firebase.FirebaseApp.getInstance().components.get(com.google.firebase.dynamiclinks.FirebaseDynamicLinks.class).links.contains(link));
        assertTrue(ShadowLog.getLogsForTag("FDL").stream().anyMatch(l -> l.msg.contains(link + " clicked at 5")));
    }

    @Test
    public void helpShowsTheBundledPageInsideTheScreenMargins() throws Exception {
        HomeActivity home = home();
        AppSettings2 settings = AppSettings2.getInstance();
        // Home records the display size in the settings, and help derives its margins from that
        // size.
        assertEquals(home.getResources().getDisplayMetrics().widthPixels, settings.screenWidth);
        assertEquals(home.getResources().getDisplayMetrics().heightPixels, settings.screenHeight);
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertEquals("file:///android_asset/help.html", shadowOf((WebView) help.findViewById(R.id.help_viewer)).getLastLoadedUrl());
        // open throws if no such asset exists, so this shows the page is bundled.
        help.getAssets().open("help.html").close();
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) help.findViewById(R.id.main_layout).getLayoutParams();
        // Margins are 11.5% of the width and 7.2% of the height, truncated. For example, a width
        // of 1080 px gives (int) 124.2 = 124.
        assertEquals((int) (settings.screenWidth * 0.115), margins.leftMargin);
        assertEquals((int) (settings.screenHeight * 0.072), margins.topMargin);
    }

    @Test
    public void introPagesThroughSevenLayoutsAndCloses() {
        IntroHome intro = Robolectric.buildActivity(IntroHome.class).setup().get();
        ViewPager pager = intro.findViewById(R.id.view_pager);
        // The pager has seven pages and seven dots, and the active dot colour is element 1 of the
        // dot colour array.
        assertEquals(7, pager.getAdapter().getCount());
        assertTrue(pager.getChildCount() > 0);
        assertEquals(7, intro.dotsLayout.getChildCount());
        int active = intro.getResources().getIntArray(R.array.array_dot_active)[1];
        // Skip stays hidden on the first two pages and shows from the third.
        int[] visible = {View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE};
        for (int page = 0; page < 7; page++) {
            pager.setCurrentItem(page);
            assertEquals(visible[page], intro.skipButton.getVisibility());
            assertEquals(active, ((TextView) intro.dotsLayout.getChildAt(page)).getCurrentTextColor());
            assertTrue(page == 0 || active != ((TextView) intro.dotsLayout.getChildAt(0)).getCurrentTextColor());
        }
        // After the loop the pager sits on the last page, where the button reads finish. On page 5
        // it reads skip.
        assertEquals(intro.getString(R.string.btn_finish), intro.skipButton.getText().toString());
        pager.setCurrentItem(5);
        assertEquals(intro.getString(R.string.intro_skip), intro.skipButton.getText().toString());
        intro.skipButton.performClick();
        assertTrue(intro.isFinishing());
        // A new intro also closes on back.
        IntroHome again = Robolectric.buildActivity(IntroHome.class).setup().get();
        back(again);
        assertTrue(again.isFinishing());
    }

    @Test
    public void settingsAreStoredOnStopAndUsedByViewerAndBookmarks() {
        ActivityController<AppSettings> controller = Robolectric.buildActivity(AppSettings.class).setup();
        AppSettings screen = controller.get();
        // Each control is changed while the screen runs, and the test relies on the values being
        // stored only when it stops.
        screen.switchOverlay.performClick();
        screen.spinnerOverlay.setSelection(1);
        screen.seekBarOverlay.setProgress(3);
        screen.switchBrightness.performClick();
        screen.seekBarBrightness.setProgress(204);
        screen.switchBookmarkOrder.performClick();
        screen.spinnerFontColor.setSelection(0);
        screen.spinnerPreset.setSelection(1);
        controller.pause().stop();

        // Resetting the statics acts as a restart, so the viewer and bookmarks must read the
        // values back from storage.
        newProcess();
        QuranViewer viewer = Robolectric.buildActivity(QuranViewer.class).setup().get();
        assertEquals(-8882056, QuranViewer.pageColor);
        // A brightness of 204 is applied to the window as 204 / 255 = 0.8.
        assertEquals(0.8f, viewer.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(0, AppSettings2.getInstance().fontColor);
        assertEquals(1, AppSettings2.getInstance().preset);
        BookmarkDatabase store = AppSettings2.getInstance().store;
        store.addBookmark("First", "10");
        store.addBookmark("Second", "20");
        Robolectric.buildActivity(Bookmarks.class).setup();
        // The order switch put the newest first, so Second leads.
        assertEquals("Second", ((BookmarkEntry) Bookmarks.adapter.items.get(0)).title);
    }

    @Test
    public void settingsSwitchesExcludeEachOtherAndEnableTheirControls() {
        AppSettings screen = Robolectric.buildActivity(AppSettings.class).setup().get();
        float original = screen.getWindow().getAttributes().screenBrightness;
        // Font colour and overlay can be on together. Night mode turns both off and disables their
        // controls, preset turns night mode off, overlay turns preset off, and font colour can be
        // added again beside overlay.
        screen.switchFontColor.performClick();
        assertTrue(screen.spinnerFontColor.isEnabled());
        screen.switchOverlay.performClick();
        assertTrue(screen.switchFontColor.isChecked());
        assertTrue(screen.spinnerOverlay.isEnabled() && screen.seekBarOverlay.isEnabled());
        screen.switchNightMode.performClick();
        assertFalse(screen.switchFontColor.isChecked() || screen.switchOverlay.isChecked());
        assertFalse(screen.spinnerFontColor.isEnabled() || screen.spinnerOverlay.isEnabled() || screen.seekBarOverlay.isEnabled());
        screen.switchPreset.performClick();
        assertFalse(screen.switchNightMode.isChecked());
        assertTrue(screen.spinnerPreset.isEnabled());
        screen.switchOverlay.performClick();
        assertFalse(screen.switchPreset.isChecked() || screen.spinnerPreset.isEnabled());
        screen.switchFontColor.performClick();
        assertTrue(screen.switchOverlay.isChecked());

        screen.switchBrightness.performClick();
        assertTrue(screen.seekBarBrightness.isEnabled());
        // Turning brightness on applies the default 150 as 150 / 255, about 0.59. Turning it off
        // restores the window's starting value.
        assertEquals(150 / 255f, screen.getWindow().getAttributes().screenBrightness, 0.001f);
        screen.switchBrightness.performClick();
        assertFalse(screen.seekBarBrightness.isEnabled());
        assertEquals(original, screen.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    @Test
    public void restoreDefaultsShowsTheDefaultsAndLeavingKeepsThem() {
        ActivityController<AppSettings> controller = Robolectric.buildActivity(AppSettings.class).setup();
        AppSettings screen = controller.get();
        float original = screen.getWindow().getAttributes().screenBrightness;
        screen.switchNightMode.performClick();
        screen.switchBrightness.performClick();
        screen.seekBarBrightness.setProgress(30);
        screen.spinnerOverlay.setSelection(1);
        screen.switchSound.performClick();
        // Restore resets the stored values and the controls at once: night mode off, brightness
        // 150, sound on, overlay 0, and the window brightness back to its starting value.
        screen.findViewById(R.id.btn_restore).performClick();
        BookmarkDatabase store = AppSettings2.getInstance().store;
        assertEquals("false", store.getString("night_mode"));
        assertEquals(150, AppSettings2.getInstance().brightness);
        assertFalse(screen.switchNightMode.isChecked() || screen.switchBrightness.isChecked());
        assertTrue(screen.switchSound.isChecked());
        assertEquals(150, screen.seekBarBrightness.getProgress());
        assertEquals(0, screen.spinnerOverlay.getSelectedItemPosition());
        assertEquals(original, screen.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(View.VISIBLE, screen.snackView.getVisibility());
        assertEquals(screen.getString(R.string.default_restore), screen.snackMessage.getText().toString());
        waitMillis(1500);
        assertEquals(View.GONE, screen.snackView.getVisibility());

        // Leaving the screen must not write the earlier choices back over the defaults.
        controller.pause().stop().destroy();
        assertEquals("false", store.getString("night_mode"));
        assertEquals("150", store.getString("brightness"));
        assertEquals("0", store.getString("overlay_color"));
        assertEquals("true", store.getString("sound_effect"));
        // After a simulated restart, the viewer reads the defaults.
        newProcess();
        QuranViewer viewer = Robolectric.buildActivity(QuranViewer.class).setup().get();
        AppSettings2 settings = AppSettings2.getInstance();
        assertFalse(settings.nightMode || settings.customBrightness);
        assertTrue(settings.soundEffect);
        assertEquals(original, viewer.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    @Test
    public void policyLoadsOnlineAndShowsThePageWhenLoaded() {
        PrivacyActivity policy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // Online, the policy URL from the settings loads at once and no error shows.
        assertEquals(policy.settings.privacyUrl, shadowOf(policy.helpWebView).getLastLoadedUrl());
        assertEquals(View.GONE, policy.errorText.getVisibility());
        WebChromeClient progress = shadowOf(policy.helpWebView).getWebChromeClient();
        // Progress below 100 shows the bar and keeps the page invisible. At 100 the bar goes away
        // and the page shows.
        progress.onProgressChanged(policy.helpWebView, 40);
        assertEquals(40, policy.loadingBar.getProgress());
        assertEquals(View.VISIBLE, policy.loadingBar.getVisibility());
        assertEquals(View.INVISIBLE, policy.helpWebView.getVisibility());
        progress.onProgressChanged(policy.helpWebView, 100);
        assertEquals(View.GONE, policy.loadingBar.getVisibility());
        assertEquals(View.VISIBLE, policy.helpWebView.getVisibility());
    }

    @Test
    public void policyOfflineShowsErrorAndRefreshTriesAgain() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, nothing is loaded and the error text and refresh button show.
        shadowOf(network).setActiveNetworkInfo(null);
        PrivacyActivity policy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertEquals(View.VISIBLE, policy.errorText.getVisibility());
        assertEquals(View.VISIBLE, policy.refreshButton.getVisibility());
        assertEquals(View.GONE, policy.helpWebView.getVisibility());
        assertNull(shadowOf(policy.helpWebView).getLastLoadedUrl());
        // Refresh after the network returns loads the page and hides the error views.
        shadowOf(network).setActiveNetworkInfo(online);
        policy.refreshButton.performClick();
        assertEquals(policy.settings.privacyUrl, shadowOf(policy.helpWebView).getLastLoadedUrl());
        assertEquals(View.GONE, policy.errorText.getVisibility());
        assertEquals(View.GONE, policy.refreshButton.getVisibility());
    }

    @Test
    public void optionalUpdateOffersLaterAndInstallOpensTheStore() {
        // With an update code above the forced one, Home starts the message board, which offers
        // both Later and Install.
        LaunchTest.put("config_values", "update_vcode", "33");
        LaunchTest.put("config_values", "forced_vcode", "32");
        HomeActivity home = home();
        assertEquals(Collections.singletonList(MessageBoard.class.getName()), started(home));
        MessageBoard board = Robolectric.buildActivity(MessageBoard.class).setup().get();
        assertEquals(View.VISIBLE, board.laterButton.getVisibility());
        assertEquals(View.VISIBLE, board.installButton.getVisibility());
        board.laterButton.performClick();
        assertTrue(board.isFinishing());
        board = Robolectric.buildActivity(MessageBoard.class).setup().get();
        // Install opens the app's store page and closes the board, while Home stays open.
        board.installButton.performClick();
        Intent market = shadowOf(board).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=com.renbefen.holyquran"), market.getData());
        assertTrue(board.isFinishing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void forcedUpdateHidesLaterAndLeavingItClosesHome() {
        // With the forced code equal to the update code, Later is hidden, and both Install and
        // back close Home as well as the board.
        LaunchTest.put("config_values", "update_vcode", "33");
        LaunchTest.put("config_values", "forced_vcode", "33");
        HomeActivity home = home();
        MessageBoard board = Robolectric.buildActivity(MessageBoard.class).setup().get();
        assertEquals(View.INVISIBLE, board.laterButton.getVisibility());
        board.installButton.performClick();
        assertTrue(board.isFinishing() && home.isFinishing());
        home = home();
        board = Robolectric.buildActivity(MessageBoard.class).setup().get();
        back(board);
        assertTrue(board.isFinishing() && home.isFinishing());
    }
}
