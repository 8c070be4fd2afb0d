/*
 * Shows a full-screen promotion for another app, choosing the image and background colour from the
 * "ad_img" extra. It has a dismiss button and an install image, and both clicks go to
 * AdActionListener, with code 0 for dismiss and 1 for install. The "app_package" extra is kept in
 * a public field. Without any extras the activity finishes at once.
 */
package com.renbefen.holyquran;

import app.base.DialogHost;
import app.settings.AssetImageLoader;
import app.ui.listeners.AdActionListener;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LocalAdProvider extends DialogHost {
    public RelativeLayout outerLayout;
    public ImageView adImageView;
    public String appPackage, adImageName;
    public TextView noThanksButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_screen_view);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            // Both values come straight from the intent extras and are not checked here.
            appPackage = bundle.getString("app_package");
            adImageName = bundle.getString("ad_img");

            // Create reference to layouts
            outerLayout = findViewById(R.id.main_outer);
            adImageView = findViewById(R.id.ad_image);
            noThanksButton = findViewById(R.id.btn_no_thanks);
            AssetImageLoader imageLoader = new AssetImageLoader(this, false);

            // Any name other than the four listed falls into the default branch, which "punjsurah"
            // shares. For example, "abc" shows the punjsurah image and background with white
            // dismiss text.
            switch(adImageName){
                case "quran":
                    adImageView.setImageDrawable(imageLoader.loadRawImage("quran"));
                    // Each background colour is a string resource parsed by Color.parseColor,
                    // which throws IllegalArgumentException on a format it does not recognise.
                    outerLayout.setBackgroundColor(Color.parseColor(getString(R.string.screen_quran_bkg)));
                    break;
                case "punjsurah":
                default:
                    adImageView.setImageDrawable(imageLoader.loadRawImage("punjsurah"));
                    outerLayout.setBackgroundColor(Color.parseColor(getString(R.string.screen_punjsurah_bkg)));
                    // Only the punjsurah/default and counter branches turn the dismiss text white;
                    // the quran and tasbih branches keep the layout's colour.
                    noThanksButton.setTextColor(Color.parseColor("#ffffff"));
                    break;
                case "tasbih":
                    adImageView.setImageDrawable(imageLoader.loadRawImage("tasbih"));
                    outerLayout.setBackgroundColor(Color.parseColor(getString(R.string.screen_tasbih_bkg)));
                    break;
                case "counter":
                    adImageView.setImageDrawable(imageLoader.loadRawImage("counter"));
                    outerLayout.setBackgroundColor(Color.parseColor(getString(R.string.screen_counter_bkg)));
                    noThanksButton.setTextColor(Color.parseColor("#ffffff"));
                    break;
            }

            //set on click listeners
            noThanksButton.setOnClickListener(new AdActionListener(this, 0));

            //add install link
            ImageView installImage = findViewById(R.id.img_install);
            installImage.setImageDrawable(imageLoader.loadSizedImage(646, 250, "play"));
            // The install image uses the same listener class as the dismiss button, told apart by
            // code 1.
            installImage.setOnClickListener(new AdActionListener(this, 1));
        }else{
            // There is nothing to show without extras, so the screen closes.
            finish();
        }
    }
}
