/*
 * Shows the privacy policy in a WebView, or an offline message with a refresh button when the
 * device has no active network. onCreate sets the margins, background, toolbar and controls, then
 * calls loadPolicyPage once. The refresh button and toolbar navigation both go through
 * PrivacyActionListener. An AdController made in onCreate follows this activity's resume, pause
 * and destroy calls.
 */
package com.renbefen.holyquran;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import app.ui.listeners.BackPressCallback;

import app.ads.AdController;
import app.settings.AppSettings2;

import app.ui.listeners.PolicyChromeClient;

import app.base.DialogHost;

import app.ui.listeners.PrivacyActionListener;

public class PrivacyActivity extends DialogHost {
    public AppSettings2 settings;
    public AdController adHelper;

    public WebView helpWebView;
    public TextView errorText;
    public ProgressBar loadingBar;
    public Button refreshButton;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        this.setContentView(R.layout.quran_privacy);

        this.settings = AppSettings2.initWith(this.getApplicationContext());

        // Analytics Reporting
        settings.logScreenView("Help");

        // Example: screenWidth 1000 gives 102 px side margins, and screenHeight 2000 gives 120 px
        // top and bottom margins.
        int marginLeft = (int) (settings.screenWidth * 0.102);
        int marginFromTop = (int) (settings.screenHeight * 0.06);

        RelativeLayout mainLayout = (RelativeLayout) this.findViewById(R.id.main_layout);
        this.settings.setMargins(mainLayout, marginLeft, marginFromTop, marginLeft, marginFromTop);

        // Set the background for the window
        ImageView backView = (ImageView) this.findViewById(R.id.home_base);
        backView.setImageDrawable(this.settings.background);

        // Created before the page loads, so the lifecycle methods below find it set.
        this.adHelper = new AdController(this);

        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new PrivacyActionListener(this, 0));

        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setTitle(this.getString(R.string.menu_policy));
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Import all the UI elements
        this.helpWebView = (WebView) this.findViewById(R.id.help_viewer);
        this.errorText = (TextView) this.findViewById(R.id.error_text);
        this.loadingBar = (ProgressBar) this.findViewById(R.id.progressBar);
        this.refreshButton = (Button) this.findViewById(R.id.btn_refresh);

        this.refreshButton.setOnClickListener(new PrivacyActionListener(this, 1));

        this.loadPolicyPage();

        this.getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 11));
    }

    /**
     * Can run again after a refresh; it first hides the WebView and refresh button, and nothing in
     * this method makes the WebView visible again on the online path.
     */
    public final void loadPolicyPage() {
        // Temporarily hide the WebView and the refresh button
        this.helpWebView.setVisibility(View.INVISIBLE);
        this.refreshButton.setVisibility(View.GONE);

        ConnectivityManager networkStatusDetector = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only a null result counts as offline; any non-null network info takes the online path,
        // whether or not it reports a connection.
        NetworkInfo networkStatus = networkStatusDetector.getActiveNetworkInfo();

        // Online Mode
        if (networkStatus != null) {
            this.errorText.setVisibility(View.GONE);

            // JavaScript stays off, and the plain WebViewClient keeps followed links loading
            // inside this WebView.
            this.helpWebView.getSettings().setJavaScriptEnabled(false);
            this.helpWebView.setWebViewClient(new WebViewClient());
            this.helpWebView.setWebChromeClient(new PolicyChromeClient(this));

            // loadingBar is left as it is on this path.
            this.helpWebView.loadUrl(this.settings.privacyUrl);
        }
        // Offline Mode
        else {
            // Hide the progressbar and display the error text
            this.helpWebView.setVisibility(View.GONE);
            this.loadingBar.setVisibility(View.GONE);
            this.errorText.setVisibility(View.VISIBLE);
            this.refreshButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onDestroy() {

        // The null checks cover the case where onCreate stopped before adHelper was set.
        if(this.adHelper != null)
            this.adHelper.destroy();

        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();

        if(this.adHelper != null) {
            this.adHelper.resume();
            // Runs on every resume, after adHelper.resume.
            this.adHelper.showInterstitialIfDue();
        }
    }

    @Override
    public final void onPause() {

        if(this.adHelper != null)
            this.adHelper.pause();

        super.onPause();
    }
}
