/*
 * Shows the surah list as a dialog-style screen: it sizes its layout from the screen dimensions,
 * builds one list entry per surah from three string-array resources, and hands the entries to a
 * PageListAdapter. The adapter and its click listeners are static, so onResume points them at this
 * instance each time the screen comes to the front. The ad controller follows the activity's
 * pause, resume and destroy steps.
 */
package com.renbefen.holyquran;

import app.list.JuzEntry;
import app.list.PageListAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import app.ui.listeners.BackPressCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.AppSettings2;

import app.ui.listeners.CloseClickListener;

import app.base.DialogHost;

import java.util.ArrayList;

import app.ads.AdController;
import app.ui.listeners.SurahIndexListener;
import app.ui.touch.ItemClickListener;

public class SurahIndex extends DialogHost {
    public static PageListAdapter adapter;
    public AdController adManager;
    public AppSettings2 appSettings;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.quran_surah_index);
        appSettings = AppSettings2.initWith(getApplicationContext());
        // Passes the launch intent through the same handler used for later intents, before any of
        // the views below are set up.
        onNewIntent(getIntent());
        RelativeLayout subMenu = (RelativeLayout) findViewById(R.id.main_layout);
        // Margins scale with settings values. For example, screenWidth 1000 gives 126 on the left and
        // right, and screenHeight 1000 gives 75 on the top and bottom. The casts truncate toward
        // zero.
        int xPadding = (int) (appSettings.screenWidth * 0.126);
        int yPadding = (int) (appSettings.screenHeight * 0.075);
        AppSettings2.setMargins(subMenu, xPadding, yPadding, xPadding, yPadding);
        ImageView baseAreaHome = (ImageView) findViewById(R.id.home_base);
        baseAreaHome.setImageDrawable(appSettings.background);
        baseAreaHome.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        adManager = new AdController(this);
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new CloseClickListener(10, this));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.menu_surah_index));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // For loading surah titles
        RecyclerView surahList = findViewById(R.id.bookmark_list);
        surahList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        surahList.setLayoutManager(layoutManager);
        ArrayList<JuzEntry> surahArray = new ArrayList<>();
        String[] surahNames = getResources().getStringArray(R.array.surah_english_name);
        String[] surahArabicNames = getResources().getStringArray(R.array.surah_arabic_name);
        String[] surahPages = getResources().getStringArray(R.array.surah_page);
        // The three arrays are read at the same index, so the Arabic-name and page arrays must be
        // at least as long as the English-name array. A page entry that is not a plain integer
        // makes parseInt throw and the screen fails to build. Each entry keeps its zero-based
        // position as its first value.
        for (int i = 0; i < surahNames.length; i++) {
            String name = surahNames[i];
            String arabicName = surahArabicNames[i];
            int page = Integer.parseInt(surahPages[i]);
            surahArray.add(i, new JuzEntry(i, page, name, arabicName));
        }
        // The static field lets other code reach the adapter, and each onCreate replaces it.
        adapter = new PageListAdapter(1, surahArray);
        surahList.setAdapter(adapter);
        surahList.addOnItemTouchListener(new ItemClickListener(this));

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 12));
    }

    @Override
    public final void onDestroy() {
        // Ad cleanup runs before the superclass steps when pausing and destroying, and after
        // super.onResume when resuming.
        if (adManager != null)
            adManager.destroy();

        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (adManager != null)
            adManager.pause();

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both static listeners are set again on every resume, so whichever screen resumed last
        // receives the list callbacks.
        PageListAdapter.pageListener = new SurahIndexListener(this);
        PageListAdapter.indexListener = new SurahIndexListener(this);

        if (adManager != null) {
            // The interstitial check runs before ads resume, each time this screen returns to the
            // front.
            adManager.showInterstitialIfDue();
            adManager.resume();
        }
    }
}
