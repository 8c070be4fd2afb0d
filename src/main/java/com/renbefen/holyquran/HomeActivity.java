/*
 * Builds the launcher screen and fills the shared AppSettings2 state that other screens read.
 * onCreate loads settings and the bookmark store if they are not yet loaded, measures the usable
 * screen size and derives the margins. It then stores the background and logo drawables in
 * settings, wires the six buttons to onClick and schedules HomeStartupRunnable after 100 ms.
 * onClick counts each tap in settings.adCounter and opens the matching screen. onDestroy destroys
 * the ad controller and closes the database helper held in settings.
 */
package com.renbefen.holyquran;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Insets;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import app.ui.listeners.BackPressCallback;

import app.list.BookmarkDatabase;
import app.settings.AppSettings2;
import app.settings.AssetImageLoader;
import app.ads.AdController;
import app.ui.listeners.HomeStartupRunnable;

import com.renbefen.holyquran.viewer.QuranViewer;

import app.base.DialogHost;

import app.util.StringUtils;

import theme.ThemeListener;

/**
 * HomeActivity: the home screen.
 *
 * <p>Offers buttons that open the reader, the Juz and Surah indexes, the page selector,
 * the bookmarks and the settings, and a menu with help, intro and privacy policy.
 */
public class HomeActivity extends DialogHost implements View.OnClickListener, ThemeListener
{
	/**
	 * Set to this in onCreate and used as the Intent context.
	 */
	public HomeActivity activity;
	public AppSettings2 settings;
	public AssetImageLoader drawableLoader;
	public LinearLayout snackView;
	public boolean isReady;

	public AdController adHelper;

	// Static & constants
	public static final int defaultId = Menu.NONE;

	/**
	 * Called at the end of onCreate; the MessageBoard opens only when settings.updateVersion is
	 * above 32.
	 */
	public final void openMessageBoardIfNeeded () {
		if (settings.updateVersion > 32)
			startActivity(new Intent(activity, MessageBoard.class));
	}

	/**
	 * Builds a menu title with an icon in front: the label gets four leading spaces, and an
	 * ImageSpan replaces the first one, so three spaces remain as a gap. The icon is square, with
	 * both sides equal to the pop_icon_width dimension.
	 */
	public final SpannableString createMenuTitle (String drawFile, String titleValue) {
		int w = (int) getResources().getDimension(R.dimen.pop_icon_width);
		// Get Drawable
		Drawable icon = drawableLoader.loadSizedImage(w, w, drawFile);
		// ImageSpan draws using the drawable's bounds, so without this the icon would have no
		// size.
		icon.setBounds(0, 0, w, w);
		SpannableString sStr = new SpannableString(StringUtils.concat("    ", titleValue));
		sStr.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sStr;
	}
	
	@SuppressLint("NonConstantResourceId")
	@Override
	public void onClick (View view) {
		// Incremented before the switch, so a tap on any view counts, even one that matches no
		// case.
		settings.adCounter++;
		
		Intent intent;
		switch (view.getId()) {
		// Resume Reading
		case R.id.home_btn_1:
			settings.logUserAction("Resume");
			intent = new Intent(activity, QuranViewer.class);
			startActivity(intent);
			break;
		// Browse Juz
		case R.id.home_btn_2:
			settings.logUserAction("Juz Index");
			intent = new Intent(activity, JuzIndex.class);
			startActivity(intent);
			break;
		// Browse Surah
		case R.id.home_btn_3:
			settings.logUserAction("Surah Index");
			intent = new Intent(activity, SurahIndex.class);
			startActivity(intent);
			break;
		// Page Selector
		case R.id.home_btn_4:
			settings.logUserAction("Page Selector");
			intent = new Intent(activity, PageSelector.class);
			startActivity(intent);
			break;
		// View Bookmarks
		case R.id.home_btn_5:
			settings.logUserAction("Bookmarks");
			intent = new Intent(activity, Bookmarks.class);
			startActivity(intent);
			break;
		// Launch Settings
		case R.id.home_btn_6:
			settings.logUserAction("Settings");
			intent = new Intent(activity, AppSettings.class);
			startActivity(intent);
			break;
		}
	}
	
	@SuppressLint({"SetTextI18n", "UseRequiresApi"})
	@Override
	public final void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Delay in milliseconds before HomeStartupRunnable runs.
		final int time = 100;

		// View
		setContentView(R.layout.quran_home);

		// Activity Context
		activity = this;

		// Load App Preferences
		settings = AppSettings2.initWith(getApplicationContext());
		// Only when settings are not yet loaded is the bookmark store created (if it is missing)
		// and loadSettings run; a later HomeActivity reuses the existing state.
		if(!settings.loaded) {
			Context applicationContext = getApplicationContext();
			if (settings.store == null)
				settings.store = new BookmarkDatabase(applicationContext);
			if (!settings.loaded)
				settings.loadSettings(applicationContext);
		}

		// Registers this activity in the shared settings.
		settings.homeActivity = this;
		settings.logScreenView("Home");

		// this is only for Android SDK version 30+ (R+)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			WindowMetrics metrics = this.getWindowManager().getCurrentWindowMetrics();
			// Gets all excluding insets
			WindowInsets windowInsets = metrics.getWindowInsets();
			Insets insets = windowInsets.getInsetsIgnoringVisibility(
					WindowInsets.Type.systemBars());
			// Legacy size that Display#getSize reports
			settings.screenWidth = metrics.getBounds().width()
					- insets.left - insets.right;
			settings.screenHeight = metrics.getBounds().height()
					- insets.top - insets.bottom;
		} else {
			// Get Screen Metrics
			DisplayMetrics dMetrics = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(dMetrics);
			settings.screenWidth = dMetrics.widthPixels;
			settings.screenHeight = dMetrics.heightPixels;
		}

		// Toolbar
		Toolbar toolbar = findViewById(R.id.toolbar);
		setToolbar(toolbar);

		// Ad Helper
		adHelper = new AdController(this);
		// Margins are 12% of the width and 6.7% of the height: a 1080×2190 screen gives 129 px and
		// 146 px.
		int screenMarginX = (int) (settings.screenWidth * 0.12);
		int screenMarginY = (int) (settings.screenHeight * 0.067);
		// Posted to the main looper, so the runnable runs on the UI thread at least 100 ms later,
		// after onCreate has returned.
		new Handler(Looper.getMainLooper()).postDelayed(new HomeStartupRunnable(this, 0),time);

		// Resize Layout
		RelativeLayout mainLayout = findViewById(R.id.main_layout);
		AppSettings2.setMargins(mainLayout, screenMarginX, screenMarginY, screenMarginX, screenMarginY);
		drawableLoader = new AssetImageLoader (this, false);
		// Scaled to the measured screen size, so the measurement above must come first; Bookmarks
		// and HelpActivity show this same drawable from settings.
		settings.background = drawableLoader.loadSizedImage(settings.screenWidth, settings.screenHeight, "border");
		// The third version's logo, which SocializeActivity shows.
		settings.logo = drawableLoader.loadRawImage("logo");
		ImageView mForeground = findViewById(R.id.home_base);
		mForeground.setImageDrawable(settings.background);
		mForeground.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

		Button ResumeBtn = findViewById(R.id.home_btn_1);
		Button JuzBtn = findViewById(R.id.home_btn_2);
		Button SurahBtn = findViewById(R.id.home_btn_3);
		Button SelectorBtn = findViewById(R.id.home_btn_4);
		Button BookmarksBtn = findViewById(R.id.home_btn_5);
		Button SettingsBtn = findViewById(R.id.home_btn_6);
		ResumeBtn.setOnClickListener(this);
        JuzBtn.setOnClickListener(this);
        SurahBtn.setOnClickListener(this);
        SelectorBtn.setOnClickListener(this);
        BookmarksBtn.setOnClickListener(this);
        SettingsBtn.setOnClickListener(this);

		snackView = findViewById(R.id.snack_view);
		TextView snackMessage = findViewById(R.id.snack_message);
		// The message is set now but stays hidden.
		snackMessage.setText(getString(R.string.toast_msg));
		snackView.setVisibility(View.GONE);
		openMessageBoardIfNeeded();

		// Back presses go to BackPressCallback in mode 5.
		getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 5));
	}
	
	@Override
	public final boolean onCreateOptionsMenu (Menu menu) {
		// Inflate the menu
		getMenuInflater().inflate(R.menu.home_menu, menu);
		// Item ids 2, 3 and 4 are the ones onOptionsItemSelected matches; orders 20, 30 and 40 set
		// their relative placement. defaultId equals Menu.NONE, so all three items share one
		// group.
		menu.add(defaultId, 2, 20, createMenuTitle("help_icon", getResources().getString(R.string.menu_help)));
		menu.add(defaultId, 3, 30, createMenuTitle("intro_icon", getResources().getString(R.string.menu_intro)));
		menu.add(Menu.NONE, 4, 40, createMenuTitle("privacy_icon", getResources().getString(R.string.menu_policy)));
		return true;
	}

	@Override
	public final void onDestroy () {
		if (adHelper != null) {
			adHelper.destroy();
		}
		if (settings != null) {
			// Closing the helper ends its open connection; a later getWritableDatabase on the same
			// helper would open it again.
			SQLiteOpenHelper store = settings.store;
			if (store != null)
				store.close();
		}
		super.onDestroy();
	}
	
	@Override
	public final boolean onOptionsItemSelected (MenuItem item) {
		Intent i;
		switch (item.getItemId()) {
		case 2:
			settings.logUserAction("Help");
			startActivity(new Intent(activity, HelpActivity.class));
			return true;
		case 3:
			settings.logUserAction("Intro");
			startActivity(new Intent(activity, IntroHome.class));
			return true;
		case 4:
			settings.logUserAction("Policy");
			i = new Intent(activity, PrivacyActivity.class);
			startActivity(i);
			return true;
		}
		// Ids other than 2 to 4 fall back to the default handling.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onPause () {
		if (adHelper != null) {
			adHelper.pause();
		}
		super.onPause();
	}

	@Override
	public final void onResume () {
		super.onResume();

		if (adHelper != null) {
			adHelper.showInterstitialIfDue();
			adHelper.resume();
		}
	}
}
