package com.renbefen.holyquran;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.listeners.DelayedTask;
import androidx.appcompat.widget.Toolbar;
import app.ui.listeners.BackPressCallback;

import app.settings.AppSettings2;

import com.renbefen.holyquran.viewer.QuranViewer;

import app.base.DialogHost;

import app.ui.listeners.EditorActionListener;

/**
 * Dialog-style screen that takes a page number and opens QuranViewer on it. OK and Cancel are both
 * handled by onClick below.
 */
public class PageSelector extends DialogHost implements View.OnClickListener {

    public static final int defaultCode = 0;

    public AppSettings2 settings;
    public EditText pageInput;
    public LinearLayout snackBox;
    public TextView snackMessage;

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // Every click through this listener raises settings.adCounter by one before dispatch,
        // including Cancel and unknown views.
        settings.adCounter++;

        switch (view.getId()) {
            case R.id.btn_ok:
                goToEnteredPage();
                break;

            case R.id.btn_cancel:
                this.finish();
                break;

            default:
                break;
        }
    }

	/**
	 * Hides the keyboard, then either saves the page and opens the viewer or shows a message in
	 * the snack box. A keyboard failure is only logged and does not stop the jump.
	 */
	public final void goToEnteredPage() {
        // Step 1: Close the keyboard
        EditText view = pageInput;

        try {
            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), defaultCode);
            }

        } catch (Exception e) {
            AppSettings2.getInstance().logCrashlyticsStatus(e.getMessage());
        }

		// Step 2: Retrieve and validate the inserted page no.
		String numberToText = pageInput.getText().toString().replaceAll("[^0-9]", "");

		if(!numberToText.isEmpty()) {
			// Keeps only ASCII digits, so "12a" parses as 12 and "0600" as 600.
			numberToText = numberToText.replaceAll("[^0-9]", "");
			// Accepted range is 1 to 551 inclusive. 0 and 552 both take the invalid branch.
			int pageNo = numberToText.length() > 9 ? Integer.MAX_VALUE : Integer.parseInt(numberToText);

			// Step 3: Move to the specified page no.
			if(defaultCode < pageNo && pageNo <= 551) {
				// a. Alter the current bookmark
				settings.currentPage = pageNo;
				// The page is saved before the viewer is started and this dialog is finished.
				settings.saveCurrentPage();

				// This is a second increment for the same tap. onClick already added one, so an OK
				// that opens a page raises adCounter by two.
				settings.adCounter++;

				// b. Analytics Reporting
				AppSettings2.logContentSelected("recite_page", String.valueOf(pageNo));

				Intent quranViewer = new Intent(PageSelector.this, QuranViewer.class);
				startActivity(quranViewer);
				// Finishing removes the selector, so going back from the viewer does not land here
				// again.
				this.finish();
			}
			else { // Step 4: Handle invalid page no.
				// The message shows the parsed number, not the raw text. Input "0600" is reported
				// as 600; a run of more than nine digits is reported as typed.
				String notification = getString(R.string.bm_page_text) + (pageNo == Integer.MAX_VALUE ? numberToText : pageNo) + " " + getString(R.string.not_valid_no);

				this.snackMessage.setText(notification);
				this.snackBox.setVisibility(View.VISIBLE);

				// Handler() binds to the calling thread's looper, which here is the UI thread.
				Handler handler = new Handler();
				handler.postDelayed(new DelayedTask(20, this), 1500L);
			}
		}
		else { // Handle an empty page no.
			String notification = getString(R.string.enter_page_no);

			this.snackMessage.setText(notification);
			this.snackBox.setVisibility(View.VISIBLE);

			Handler handler = new Handler();
			handler.postDelayed(new DelayedTask(20, this), 1500L);
		}
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);

        this.setContentView(R.layout.quran_page_selector);

		settings = AppSettings2.initWith(this.getApplicationContext());

        // Analytics Reporting
        settings.logScreenView("PageSelector");

		// Set the padding and margin for the Main Window
		int marginLeft = (int) (settings.screenWidth * 0.108);
		// Example: screenWidth 1000 gives 108 px side margins, and screenHeight 2000 gives 130 px top
		// and bottom margins.
		int marginFromTop = (int) (settings.screenHeight * 0.065);

		RelativeLayout mainLayout = (RelativeLayout) this.findViewById(R.id.main_layout);
        settings.setMargins(mainLayout, marginLeft, marginFromTop, marginLeft, marginFromTop);

		// Set the Action Bar
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageSelector.this.finish();
            }
        });

        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setTitle(this.getString(R.string.goto_page));
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

		// Set the background for the Page Selector Dialog Window
		ImageView backView = (ImageView) this.findViewById(R.id.home_base);
		backView.setImageDrawable(settings.background);
		backView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

		// Import all the UI elements
		this.pageInput = (EditText) this.findViewById(R.id.txt_page_no);
		Button okButton = (Button) this.findViewById(R.id.btn_ok);
		Button cancelButton = (Button) this.findViewById(R.id.btn_cancel);

		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		
		this.snackBox = (LinearLayout) this.findViewById(R.id.snack_box);
		this.snackMessage = (TextView) this.findViewById(R.id.snack_message);
		
		// Starts hidden. Only the validation branches in goToEnteredPage reveal it.
		this.snackBox.setVisibility(View.INVISIBLE);

		this.pageInput.setOnEditorActionListener(new EditorActionListener(this, 1));

        // Register back press behavior via OnBackPressedDispatcher
        this.getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 10));
	}
}
