/*
 * Base for the Robolectric tests. Before each test it clears the app's static singletons, caches
 * and listeners, so nothing from an earlier test leaks in. It also offers helpers that advance the
 * main looper's clock and list the activities an activity started.
 */
package com.renbefen.holyquran;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.common.SoundPlayer;
import app.list.PageListAdapter;
import app.settings.AppSettings2;
import app.settings.SplashPrefs;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each test starts as a new process would: the app's shared state is cleared. Robolectric keeps
 * static fields between the tests of one run, and gives each test a new app data folder.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void newProcess() {
        // Nulling these statics means the next screen built finds no settings, bookmarks adapter,
        // sound player or list listeners left from a previous test.
        AppSettings2.instance = null;
        SplashPrefs.freshLaunch = true;
        SplashPrefs.bookmarks = null;
        SoundPlayer.instance = null;
        MessageBoard.laterHidden = false;
        Bookmarks.adapter = null;
        PageListAdapter.pageListener = null;
        PageListAdapter.indexListener = null;
    }

    /**
     * Runs the main looper's tasks that are due within this many milliseconds.
     */
    public static void waitMillis(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The names of the activities this one started, oldest first.
     */
    public static List<String> started(Activity activity) {
        List<String> names = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            // getNextStartedActivity hands back the most recent intent first, so inserting at
            // index 0 leaves the list oldest first. An intent with no component, such as an
            // implicit view intent, is named by its action.
            names.add(0, intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName());
        }
        return names;
    }
}
