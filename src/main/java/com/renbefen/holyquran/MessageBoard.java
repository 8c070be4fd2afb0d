/*
 * Shows an update notice whose title and text come from the shared settings. It decides whether
 * the "later" button may be used by comparing a fixed current version of 32 with the forced and
 * update versions, and the current year with an approved year. Hiding the later button sets the
 * static laterHidden flag. With that flag set, the install click also finishes the home activity
 * held in settings. The window is made full-screen on every focus change, and back presses go to
 * BackPressCallback with code 8.
 */
package com.renbefen.holyquran;

import app.base.DialogHost;
import app.settings.AppSettings2;
import app.util.AppServices;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.listeners.BackPressCallback;

import java.util.Calendar;

public class MessageBoard extends DialogHost implements View.OnClickListener {

    public boolean expired = false;
    /**
     * Static and only ever set to true in this class, so it stays true for later instances in the
     * same process.
     */
    public static boolean laterHidden;
    public ImageView installButton;
    public Button laterButton;

    public Toast toast;

    public AppSettings2 settings;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_board);

        // The field holds the getInstance result; every read below uses this field, except the
        // year check.
        settings = AppSettings2.getInstance();
        settings.getClass();
        AppSettings2.logScreenView("Message Board");

        // This local shadows the field and is used only for the approvedYear comparison.
        AppSettings2 settings = AppSettings2.initWith(this);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);

        // For example, with an approvedYear of 2023 and a current year of 2024, the notice is
        // expired and debugMode is switched on in the field's settings object.
        if (year > settings.approvedYear) {
            expired = true;
            AppSettings2 settings2 = this.settings;
            settings2.debugMode = true;
        }

        TextView messageTitle = findViewById(R.id.txt_title);
        TextView messageContent = findViewById(R.id.txt_message);
        installButton = findViewById(R.id.btn_install);
        laterButton = findViewById(R.id.btn_later);

        //add button action listeners
        installButton.setOnClickListener(this);
        laterButton.setOnClickListener(this);

        messageTitle.setText(this.settings.updateTitle);
        messageContent.setText(this.settings.updateMessage);

        //if version is less than forced version, hide later button
        AppSettings2 settings2 = this.settings;
        settings2.getClass();
        int currentVersion = 32;

        // The checks run in order, and the first match wins. With forcedVersion 33, the later
        // button is hidden. With forcedVersion 30 and updateVersion 33, both buttons show. If no
        // branch matches, visibility stays as the layout defines it.
        if (currentVersion < settings2.forcedVersion) {
            laterButton.setVisibility(View.INVISIBLE);
            installButton.setVisibility(View.VISIBLE);
            laterHidden = true;
        } else if (currentVersion < this.settings.updateVersion) {
            laterButton.setVisibility(View.VISIBLE);
            installButton.setVisibility(View.VISIBLE);
        } else if (expired) {
            laterButton.setVisibility(View.INVISIBLE);
            installButton.setVisibility(View.VISIBLE);
            laterHidden = true;
        }

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 8));
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // From Android 11 (API level R) the insets controller hides the status bars. Older
        // versions instead set the fullscreen and keep-screen-on window flags, so keep-screen-on
        // is applied only on that path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = getWindow().getInsetsController();
            if (controller != null) {
                controller.hide(WindowInsets.Type.statusBars());
            }
        } else {
            this.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
            this.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            );
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_install) {
            // The shared AppServices is created lazily, with argument 7, the first time it is
            // needed.
            if (AppServices.sharedInstance == null) {
                AppServices.sharedInstance = new AppServices(7);
            }
            String appPackage = settings.packageName;
            AppServices.sharedInstance.openPlayStore(this, appPackage);
            // This screen finishes first. When the later option was hidden, the home activity
            // stored in settings is finished as well.
            finish();

            if (laterHidden) {
                Activity homeActivity = settings.homeActivity;
                if (homeActivity != null) {
                    homeActivity.finish();
                }
            }


        } else if (view.getId() == R.id.btn_later) {
            //this activity will be destroyed once finished
            finish();
        }
    }
}
