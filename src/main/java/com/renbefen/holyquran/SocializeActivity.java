/*
 * Shows four tappable boxes that share the app, open a like page, open the app's Play Store
 * listing (falling back to the browser) and list more apps. onCreate sizes the icons, margins and
 * padding from the screen size held on AppSettings2. An interstitial ad is paced by adCounter on
 * that shared settings object: back presses raise the counter, and showAdIfDue shows the ad and
 * resets the counter once the counter reaches adInterval. It checks this on every resume and on
 * back. The banner AdController follows the activity's resume, pause and destroy calls.
 */
package com.renbefen.holyquran;

import app.ads.AdController;
import app.base.DialogHost;
import app.settings.AppSettings2;
import app.settings.AssetImageLoader;
import app.util.AppServices;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.common.core.SnackHider;
import app.common.core.util.AppLinks;

import com.renbefen.holyquran.utils.ShareController;

public class SocializeActivity extends DialogHost implements View.OnClickListener {

    public Activity activity;
    public AppSettings2 appState;

    public AdController adManager;


    public LinearLayout snackView;
    public TextView snackMessage;

    public HolyQuran app;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_socialize);

        this.appState = AppSettings2.initWith(this);

        this.activity = this;

        this.adManager = new AdController(this);


        this.app = (HolyQuran) getApplication();
        AppSettings2.logScreenView("Socialize");


        ImageView logo = findViewById(R.id.img_general);
        logo.setImageDrawable(this.appState.logo);


        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.menu_socialze));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        final ImageView like_img = findViewById(R.id.like_img);
        final ImageView share_img = findViewById(R.id.share_img);
        final ImageView store_img = findViewById(R.id.store_img);
        final ImageView feedback_img = findViewById(R.id.feedback_img);

        AssetImageLoader iconFactory = new AssetImageLoader(this, false);

        // Icons are decoded at 192×192 and then shown at screenWidth / 9 square; on a
        // 1080-pixel-wide screen that is 120 px, with left and right margins of w / 4 = 30 px.
        int width = 192;
        int height = 192;

        like_img.setImageDrawable(iconFactory.loadSizedImage(width, height, "like"));
        share_img.setImageDrawable(iconFactory.loadSizedImage(width, height, "share"));
        store_img.setImageDrawable(iconFactory.loadSizedImage(width, height, "store"));
        feedback_img.setImageDrawable(iconFactory.loadSizedImage(width, height, "ratings"));


        final int w =  appState.screenWidth / 9;
        final int h =  appState.screenWidth / 9;

        this.appState.setSize(like_img, w, h);
        this.appState.setSize(share_img, w, h);
        this.appState.setSize(feedback_img, w, h);
        this.appState.setSize(store_img, w, h);


        final int left =  w / 4;
        final int top =  - 0;
        final int right =  w / 4;
        final int bottom =  0;

        this.appState.setMargins(like_img, left, top, right, bottom);
        this.appState.setMargins(share_img, left, top, right, bottom);
        this.appState.setMargins(store_img, left, top, right, bottom);
        this.appState.setMargins(feedback_img, left, top, right, bottom);
        


        final LinearLayout share_box = findViewById(R.id.share_box);
        final LinearLayout like_box = findViewById(R.id.like_box);
        final LinearLayout store_box = findViewById(R.id.store_box);
        final LinearLayout feedback_box = findViewById(R.id.feedback_box);

        share_box.setOnClickListener(this);
        like_box.setOnClickListener(this);
        store_box.setOnClickListener(this);
        feedback_box.setOnClickListener(this);


        // The outer margin is 12.6% of the width and 7.5% of the height; a 1080×1920 screen gives
        // 136 and 144 px. boxMargin is 136 / 4 = 34, used both as each box's bottom margin and as
        // its inner padding.
        final int paddingHorizontal =  (int) (appState.screenWidth * 0.126);
        final int paddingVertical =  (int) (appState.screenHeight * 0.075);

        final ScrollView outer_scroll = findViewById(R.id.main_outer);
        this.appState.setMargins(outer_scroll, paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

        final int boxMargin =  paddingHorizontal / 4;

        this.appState.setMargins(share_box, 0, 0, 0, boxMargin);
        this.appState.setMargins(like_box, 0, 0, 0, boxMargin);
        this.appState.setMargins(store_box, 0, 0, 0, boxMargin);
        this.appState.setMargins(feedback_box, 0, 0, 0, boxMargin);

        share_box.setPadding(boxMargin, boxMargin, boxMargin, boxMargin);
        like_box.setPadding(boxMargin, boxMargin, boxMargin, boxMargin);
        store_box.setPadding(boxMargin, boxMargin, boxMargin, boxMargin);
        feedback_box.setPadding(boxMargin, boxMargin, boxMargin, boxMargin);



        this.snackView = findViewById(R.id.snack_view);
        this.snackMessage = findViewById(R.id.snack_message);
        this.snackView.setVisibility(View.GONE);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 7 is handled, and only when an intent comes back; a non-OK result with
        // null data shows nothing.
        if (requestCode == 7) {

            if(data != null) {
                if (resultCode != RESULT_OK) {
                    // Result was not ok
                    String message = getString(R.string.send_failed);
                    snackMessage.setText(message);
                    snackView.setBackgroundResource(R.drawable.snack_view);
                    snackView.setVisibility(View.VISIBLE);
                    Handler handler = new Handler();
                    // SnackHider is posted to hide the snack after 1500 ms, the same delay
                    // BookmarkManager uses.
                    handler.postDelayed(new SnackHider(this), 1500);

                }
            }
        }
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.share_box:
                ShareController.shareThisApp(this);
                break;

            case R.id.like_box:
                AppLinks.getInstance().openLikePage(this);
                break;

            case R.id.feedback_box:
                // openPlayStore returns false when it cannot open the listing; the browser version
                // is then tried with the same package name.
                if (!AppServices.openPlayStore(this, "com.example.holyquran")) {
                    AppServices.openPlayStoreInBrowser(this, "com.example.holyquran");
                }
                break;

            case R.id.store_box:
                ShareController.getMoreApps(this);
                break;

            default:
                break;
        }
    }



    @Override
    public void onDestroy() {
        if(this.adManager != null) {
            this.adManager.destroy();
        }
        this.activity.finish();
        super.onDestroy();
    }


    public final void showAdIfDue(){
        // The counter is reset even when no interstitial is loaded, so a missed show is not
        // retried until the counter climbs back to the interval. With an interval of 3, the third
        // back press after a reset triggers the check.
        if(this.appState.adCounter >= this.appState.adInterval){
            if(this.appState.interstitialLoader != null && this.appState.interstitialLoader.interstitial != null) {
                this.appState.interstitialLoader.interstitial.show(this);
            }
            this.appState.adCounter = 0;
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        AppSettings2.logScreenView("Socialize");

        showAdIfDue();

        if(this.adManager != null) {
            this.adManager.resume();
        }
    }

    @Override
    public void onPause() {
        if(this.adManager != null) {
            this.adManager.pause();
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // The counter is raised before the check so this back press itself can trigger the ad; the
        // activity finishes whether or not an ad was shown.
        this.appState.adCounter += 1;
        showAdIfDue();
        finish();
    }

}
