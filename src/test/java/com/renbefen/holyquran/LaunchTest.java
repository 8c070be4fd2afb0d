package com.renbefen.holyquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import app.settings.AppSettings2;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LaunchTest extends AppTestBase {

    @Test
    public void freshInstallSeedsStoreThenOpensHomeWithIntro() {
        ActivityController<QuranSplashView> splash = Robolectric.buildActivity(QuranSplashView.class).setup();
        Cursor rows = AppSettings2.getInstance().store.getReadableDatabase()
                .rawQuery("SELECT key_value FROM config_values WHERE key_name = ?", new String[]{"approved_year"});
        assertTrue(rows.moveToFirst());
        assertEquals("2030", rows.getString(0));
        rows.close();
        assertEquals(8, AppSettings2.getInstance().store.getBookmarks(false).size());

        waitMillis(1200);
        assertEquals(Arrays.asList(HomeActivity.class.getName(), IntroHome.class.getName()), started(splash.get()));
        assertTrue(splash.get().isFinishing());
    }
}
