/*
 * Shows the bundled help page in a WebView inside a framed layout sized to the screen. onCreate
 * takes margins from the screen dimensions in AppSettings2, shows the shared background drawable,
 * sets the toolbar with a close listener and loads help.html from the assets. The AdController
 * created in onCreate is paused, resumed and destroyed along with the activity's lifecycle.
 */
package com.renbefen.holyquran;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import app.ui.listeners.BackPressCallback;

import app.settings.AppSettings2;

import app.ui.listeners.CloseClickListener;

import app.base.DialogHost;

import app.ads.AdController;

public class HelpActivity extends DialogHost
{
	public AppSettings2 settings;

	// Ad Helper
	public AdController adHelper;


	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public final void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quran_help);

		settings = AppSettings2.initWith(getApplicationContext());
		settings.logScreenView("Help");

		// Resize Layout
		int screenMarginX = (int) (settings.screenWidth * 0.115);
		// On a 1080×2000 screen this gives 124 px horizontally and 144 px vertically.
		int screenMarginY = (int) (settings.screenHeight * 0.072);
		RelativeLayout mainLayout = findViewById(R.id.main_layout);
		AppSettings2.setMargins(mainLayout, screenMarginX, screenMarginY, screenMarginX, screenMarginY);

		ImageView mForeground = findViewById(R.id.home_base);
		mForeground.setImageDrawable(settings.background);
		adHelper = new AdController(this);
		
		Toolbar toolbar = findViewById(R.id.toolbar);
		setToolbar(toolbar);
		toolbar.setNavigationOnClickListener(new CloseClickListener(4, this));
		if (getTitleBar() != null) {
			getTitleBar().setTitle(getString(R.string.menu_help));
			getTitleBar().setDisplayHomeAsUpEnabled(true);
		}

		// Load the help page from the assets
		WebView webViewer = findViewById(R.id.help_viewer);
		// JavaScript stays disabled for the local page, while DOM storage is enabled.
		webViewer.getSettings().setJavaScriptEnabled(false);
		webViewer.getSettings().setDomStorageEnabled(true);
		webViewer.loadUrl("file:///android_asset/help.html");

		// Back presses go to BackPressCallback in mode 4.
		getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 4));
	}

	@Override
	public final void onDestroy () {
		if (adHelper != null) {
			adHelper.destroy();
		}
		super.onDestroy();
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
			// The interstitial check runs before the ad controller resumes.
			adHelper.showInterstitialIfDue();
			adHelper.resume();
		}
	}
}
