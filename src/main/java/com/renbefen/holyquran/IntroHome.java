/*
 * Runs the introduction: a ViewPager over seven layouts, with a row of dot indicators and a skip
 * button that starts hidden. onCreate lays the content out behind the system bars with a
 * transparent status bar and loads the intro background at screen size. It then fills layoutIds
 * and draws the dots for the first page before attaching IntroHomeHolder and the page listener.
 * updateDots depends on layoutIds being set and rebuilds every dot on each call.
 */
package com.renbefen.holyquran;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.listeners.BackPressCallback;
import androidx.viewpager.widget.ViewPager;

import app.settings.AppSettings2;
import app.settings.AssetImageLoader;

import app.ui.listeners.IntroHomeHolder;
import app.ui.listeners.IntroPageChangeListener;

import app.ui.listeners.CloseClickListener;

import app.base.DialogHost;

import java.util.ArrayList;

public class IntroHome extends DialogHost
{
    public LinearLayout dotsLayout;
    public Button skipButton;
    public AppSettings2 settings;
    public AssetImageLoader drawableLoader;
    public BitmapDrawable background;
    /**
     * One layout per intro page; its length sets the dot count, so it must be filled before
     * updateDots runs.
     */
    public int[] layoutIds;
    public static final int firstPage = 0; // Static & constant
    public final IntroPageChangeListener pageListener = new IntroPageChangeListener(this);

    /**
     * Rebuilds the indicator from scratch. Every dot gets the inactive colour for the given page,
     * then the dot at that page gets the active colour. page indexes both colour arrays, so each
     * needs at least as many entries as there are pages.
     */
    public final void updateDots (int page) {
        final int dotNumber = layoutIds.length;
        TextView[] dots = new TextView[dotNumber];
        int[] changedDots = getResources().getIntArray(R.array.array_dot_active);
        int[] defaultDots = getResources().getIntArray(R.array.array_dot_inactive);
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            // The &#8226; entity renders as a bullet character.
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(defaultDots[page]);
            dotsLayout.addView(dots[i]);
        }

        // Guards the case where there are no pages, so no dot exists to highlight.
        if (dots.length > 0)
            dots[page].setTextColor(changedDots[page]);
    }
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View decorView = getWindow().getDecorView();
        // LAYOUT_STABLE together with LAYOUT_FULLSCREEN lets the content draw behind the status
        // bar while keeping the insets stable.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);

        setContentView(R.layout.intro_home);

        settings = AppSettings2.initWith(getApplicationContext());

        // Load Background
        drawableLoader = new AssetImageLoader(this, false);
        background = drawableLoader.loadSizedImage(settings.screenWidth, settings.screenHeight, "intro_ground");

        ViewPager viewPager = findViewById(R.id.view_pager);
        dotsLayout = findViewById(R.id.layoutDots);
        skipButton = findViewById(R.id.btn_skip);
        skipButton.setVisibility(View.INVISIBLE);

        layoutIds = new int[] { R.layout.intro_view1, R.layout.intro_view2, R.layout.intro_view3, // Layout IDs
                R.layout.intro_view4,
                R.layout.intro_view5, R.layout.intro_view6, R.layout.intro_view7 };
        updateDots(firstPage);
        Window window = getWindow();
        // setStatusBarColor only takes effect while this flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        IntroHomeHolder myViewPagerAdapter = new IntroHomeHolder(this);
        viewPager.setAdapter(myViewPagerAdapter);
        // Register the page change listener
        viewPager.addOnPageChangeListener(pageListener);

        // Skip closes the screen through CloseClickListener in mode 5.
        skipButton.setOnClickListener(new CloseClickListener(5, this));

        // Back presses go to BackPressCallback in mode 6.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 6));
    }
}
