/*
 * Builds a scrolling list of juz entries from three parallel string-array resources: English
 * names, Arabic names and starting pages. The list sits inside a frame whose padding and margin
 * scale with the screen size stored in settings. onCreate sets up the settings, background, ad
 * controller, toolbar and list. The adapter goes into a static field shared by every instance of
 * this screen. Each onResume installs fresh listeners on the adapter class's static fields before
 * the ad controller shows an interstitial if due; onPause and onDestroy pass to the ad controller
 * before calling super.
 */
package com.renbefen.holyquran;

import app.list.JuzEntry;
import app.list.PageListAdapter;
import app.ads.AdController;
import app.base.DialogHost;
import app.settings.AppSettings2;
import app.ui.listeners.JuzListAdapterListener;
import app.ui.touch.ItemClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import app.ui.listeners.BackPressCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class JuzIndex extends DialogHost {

    public AppSettings2 settings;
    public AdController adManager;
    
    /**
     * Static, so each onCreate replaces the adapter any earlier instance left here.
     */
    public static app.list.PageListAdapter juzAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quran_juz_index);

        // Settings must be initialised here, before screenWidth, screenHeight and background are
        // read below.
        settings = AppSettings2.initWith(getApplicationContext());
        AppSettings2.logScreenView("JuzIndex");

        // Padding and margin are fractions of the stored settings, truncated toward zero. For
        // example, a screenWidth of 1000 gives 126 and a screenHeight of 1000 gives 75.
        int padding = (int) (settings.screenWidth * 0.126);
        int margin = (int) (settings.screenHeight * 0.075);
        RelativeLayout layout = findViewById(R.id.main_layout);
        AppSettings2.setMargins(layout, padding, margin, padding, margin);

        ImageView backingImageView = findViewById(R.id.home_base);
        backingImageView.setImageDrawable(settings.background);
        backingImageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        adManager = new AdController(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The navigation icon simply closes this screen.
        toolbar.setNavigationOnClickListener(view -> finish());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.menu_juz_index));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        RecyclerView juzList = findViewById(R.id.bookmark_list);
        juzList.setHasFixedSize(true);
        juzList.setLayoutManager(new LinearLayoutManager(this));

        ArrayList<app.list.JuzEntry> juzArray = new ArrayList<>();
        // The three arrays are read by the same index, and the loop is bounded by juzNames only,
        // so the Arabic-name and page arrays need at least as many entries.
        String[] juzNames = getResources().getStringArray(R.array.juz_english_name);
        String[] juzArabicNames = getResources().getStringArray(R.array.juz_arabic_name);
        String[] juzPages = getResources().getStringArray(R.array.juz_page);

        for (int index = 0; index < juzNames.length; index++) {
            String name = juzNames[index];
            String arabicName = juzArabicNames[index];
            // Each page string must be a plain integer, or parseInt throws NumberFormatException
            // and onCreate stops here.
            int page = Integer.parseInt(juzPages[index]);
            //assign array values to object
            juzArray.add(index, new app.list.JuzEntry(index, page, name, arabicName));
        }

        // The adapter is created only after the whole entry list is built.
        juzAdapter = new app.list.PageListAdapter(1, juzArray);
        juzList.setAdapter(juzAdapter);

        juzList.addOnItemTouchListener(new app.ui.touch.ItemClickListener(this));

        // Back presses go to BackPressCallback with code 7; the callback is tied to this
        // activity's lifecycle.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 7));
    }

    @Override
    public final void onDestroy() {
        // adManager is null only if onCreate stopped before the controller was created.
        if (adManager != null) {
            adManager.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (adManager != null) {
            adManager.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // These listeners are static fields of PageListAdapter, so they are reassigned on every
        // resume to point at this activity. Each field gets its own listener object.
        PageListAdapter.pageListener = new app.ui.listeners.JuzListAdapterListener(this);
        PageListAdapter.indexListener = new app.ui.listeners.JuzListAdapterListener(this);

        if (adManager != null) {
            // The interstitial check runs before the controller resumes.
            adManager.showInterstitialIfDue();
            adManager.resume();
        }
    }
}
