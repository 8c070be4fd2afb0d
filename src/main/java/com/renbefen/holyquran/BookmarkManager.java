/*
 * Lets the user add a bookmark in one of three ways: pick a juz from a spinner, pick a surah from
 * a spinner, or type a page number and a title. The three check boxes behave like radio buttons.
 * Each click unticks the other two, shows only its own option box and sets mode to 1, 2 or 3, and
 * save reads that mode to decide which inputs to use. A successful save writes to the
 * BookmarkDatabase shared through AppSettings2, appends a BookmarkEntry to the static
 * Bookmarks.adapter so the list screen shows it at once, and finishes with a result. Bad input
 * shows a short-lived snack instead.
 */
package com.renbefen.holyquran;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.list.BookmarkDatabase;
import app.list.BookmarkEntry;
import app.settings.AppSettings2;
import app.util.AppServices;

public class BookmarkManager extends AppCompatActivity implements View.OnClickListener {

    public LinearLayout juzOptionBox;
    public LinearLayout surahOptionBox;
    public RelativeLayout pageOptionBox;
	public CheckBox juzCheckBox, surahCheckBox, pageCheckBox;
    public EditText titleInput, pageInput;
    public Spinner juzSpinner, surahSpinner;
    public Button saveButton;

    /**
     * Stays 0 until a check box is clicked, then 1 for juz, 2 for surah and 3 for page; save shows
     * the select-option snack for any other value.
     */
    public int mode = 0;

    public LinearLayout snackView;
    public TextView snackMessage;
    /**
     * Same object as AppSettings2.store, so rows written here go to the database instance the rest
     * of the app holds.
     */
    public BookmarkDatabase bookmarkStore;
    /**
     * Used only by findPage to turn a page number into a surah name for the suggested title.
     */
    public AppServices surahNames;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bookmark_manager);

        AppSettings2 appState = AppSettings2.initWith(getApplicationContext());

        // The database is created once and left on the shared settings object, so later screens
        // reuse it instead of opening another.
        if(appState.store == null){
            appState.store = new BookmarkDatabase(this);
        }

        this.bookmarkStore = appState.store;
        this.surahNames = new AppServices(1);


        final HolyQuran app = HolyQuran.getInstance();
        if(app != null){
            AppSettings2.logScreenView("BookmarksManager");
        }


        this.juzCheckBox = findViewById(R.id.checkBox1);
        this.surahCheckBox = findViewById(R.id.checkBox2);
        this.pageCheckBox = findViewById(R.id.checkBox3);

        this.juzCheckBox.setOnClickListener(this);
        this.surahCheckBox.setOnClickListener(this);
        this.pageCheckBox.setOnClickListener(this);

        this.juzOptionBox = findViewById(R.id.option_box1);
        this.surahOptionBox = findViewById(R.id.option_box2);
        this.pageOptionBox = findViewById(R.id.option_box3);

        // Every option box starts hidden; one becomes visible only after its check box is clicked.
        this.juzOptionBox.setVisibility(View.GONE);
        this.surahOptionBox.setVisibility(View.GONE);
        this.pageOptionBox.setVisibility(View.GONE);

        this.saveButton = findViewById(R.id.btn_save);
        Button cancelButton = findViewById(R.id.btn_cancel);
        Button findButton = findViewById(R.id.btn_find);

        this.saveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        findButton.setOnClickListener(this);

        this.titleInput = findViewById(R.id.txt_title);
        this.pageInput = findViewById(R.id.txt_page);


        this.snackView = findViewById(R.id.snack_view);
        this.snackMessage = findViewById(R.id.snack_message);
        this.snackView.setVisibility(View.GONE);

        this.titleInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    // A view that is focusable in touch mode takes focus on its first tap instead
                    // of firing its click, so this lets one tap on save act while the title is
                    // being edited.
                    saveButton.setFocusableInTouchMode(false);
                }
            }
        });

        pageInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Next with any text runs findPage and moves to the title with its text selected,
                // so typing replaces the suggestion; empty text keeps focus here. The test is on
                // raw length, so text with no digits still reaches findPage, which then shows its
                // own invalid-number snack.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    String val = pageInput.getText().toString();
                    EditText output;
                    if(val.length() >= 1){
                        findPage();
                        titleInput.selectAll();
                        output = titleInput;
                    }else{
                        showSnack(getString(R.string.invalid_no));
                        output = pageInput;
                    }

                    output.requestFocus();
                }
                // Returns true for every action, so the keyboard's default action never runs for
                // this field.
                return true;
            }
        });


        this.titleInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean ok = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(saveButton.getWindowToken(), 0); // Hides keyboard.
                    }

                    ok = true;
                }
                // Only Next is consumed (after hiding the keyboard); other actions return false
                // and keep their default handling.
                return ok;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onClick(final View view) {

        switch (view.getId()) {

            case R.id.btn_cancel:
                finish();
                break;

            case R.id.btn_save:
                // A box can be ticked and then unticked, which leaves mode set, so the tick state
                // is checked here before mode is trusted.
                if(juzCheckBox.isChecked() || surahCheckBox.isChecked() || pageCheckBox.isChecked()){
                    if(mode == 1) {
                        // juzSpinner is assigned only in the checkBox1 case, which is also the
                        // only place mode becomes 1. The selected id is used as an index into
                        // juz_english_name and juz_page, so both arrays must match juz_name, the
                        // array the spinner shows, in order and length.
                        int index = (int) juzSpinner.getSelectedItemId();
                        String[] juz_names = getResources().getStringArray(R.array.juz_english_name);
                        String[] juz_pages = getResources().getStringArray(R.array.juz_page);
                        try {
                            String finalTitle = getString(R.string.juz_title) + ' ' + juz_names[index];
                            bookmarkStore.addBookmark(finalTitle, juz_pages[index]);

                            // The new entry's id is the current item count, so it goes at the end:
                            // with 4 items it gets id 4 and position 4 is reported as inserted.
                            int id = Bookmarks.adapter.getItemCount();
                            BookmarkEntry bookmark = new BookmarkEntry(id, Integer.parseInt(juz_pages[index]), finalTitle);
                            Bookmarks.adapter.items.add(bookmark);
                            Bookmarks.adapter.notifyItemRangeInserted(id, 1);

                            finishWithResult(true);
                        } catch (NumberFormatException e) {
                            finishWithResult(false);
                        }
                    }else if(mode == 2){
                        // Same flow as the juz branch, but indexes surah_english_name and
                        // surah_page by the position chosen in the surah_full_name spinner.
                        int index = (int) surahSpinner.getSelectedItemId();
                        String[] juz_names = getResources().getStringArray(R.array.surah_english_name);
                        String[] juz_pages = getResources().getStringArray(R.array.surah_page);
                        try {
                            String finalTitle = getString(R.string.surah_title) + ' ' + juz_names[index];
                            bookmarkStore.addBookmark(finalTitle, juz_pages[index]);

                            int id = Bookmarks.adapter.getItemCount();
                            BookmarkEntry bookmark = new BookmarkEntry(id, Integer.parseInt(juz_pages[index]), finalTitle);
                            Bookmarks.adapter.items.add(bookmark);
                            Bookmarks.adapter.notifyItemRangeInserted(id, 1);

                            finishWithResult(true);
                        } catch (NumberFormatException e) {
                            finishWithResult(false);
                        }
                    }else if(mode == 3) {

                        String error;
                        String finalTitle = titleInput.getText().toString();
                        String page = pageInput.getText().toString();

                        // The title needs at least two characters; a one-character title is
                        // rejected.
                        if (finalTitle.length() > 1) {

                            page = page.replaceAll("[^0-9]", ""); // replace every NON digit with ''

                            if(page.length()>0) {
                                // More than nine digits could overflow int in parseInt, so such
                                // input is capped at Integer.MAX_VALUE, which then fails the range
                                // test; for example "12345678901" becomes MAX_VALUE.
                                int pageNo = page.length() > 9 ? Integer.MAX_VALUE : Integer.parseInt(page);
                                // Accepts pages 1 to 551 inclusive, so "0" and "600" are both
                                // rejected.
                                if(pageNo > 0 && pageNo <= 551) {
                                    try {
                                        // Stores only the digit string, so an entry such as "p.12"
                                        // is saved as "12".
                                        bookmarkStore.addBookmark(finalTitle, page);

                                        int id = Bookmarks.adapter.getItemCount();
                                        BookmarkEntry bookmark = new BookmarkEntry(id, pageNo, finalTitle);
                                        Bookmarks.adapter.items.add(bookmark);
                                        Bookmarks.adapter.notifyItemRangeInserted(id, 1);

                                        finishWithResult(true);
                                    } catch (NumberFormatException e) {
                                        finishWithResult(false);
                                    }
                                }else{
                                    // Shows the raw digit string when the value was capped and the
                                    // parsed number otherwise, so "0042000" reads 42000 while an
                                    // 11-digit entry is echoed in full.
                                    error = getString(R.string.bm_page_text) + (pageNo == Integer.MAX_VALUE ? page : pageNo) + ' ' + getString(R.string.not_valid_no);
                                    showSnack(error);
                                }
                            }else{
                                error = getString(R.string.enter_page_no);
                                showSnack(error);
                            }
                        }else{
                            error = getString(R.string.enter_bm_title);
                            showSnack(error);
                        }
                    }else{
                        showSnack(getString(R.string.select_option));
                    }
                }else{
                    showSnack(getString(R.string.select_option));
                }
                break;

            case R.id.btn_find:
                findPage();
                break;

            // This case also runs when the click unticks the box; the check at the end of onClick
            // hides the boxes again in that case.
            case R.id.checkBox1: {
                hideKeyboard(view);
                surahCheckBox.setChecked(false);
                pageCheckBox.setChecked(false);
                juzOptionBox.setVisibility(View.VISIBLE);
                surahOptionBox.setVisibility(View.GONE);
                pageOptionBox.setVisibility(View.GONE);
                mode = 1;

                String[] juz_names = getResources().getStringArray(R.array.juz_name);

                // A new adapter is built on every click, so the spinner goes back to its first
                // item each time the box is clicked.
                ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, juz_names);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                this.juzSpinner = findViewById(R.id.spinner_juz);
                juzSpinner.setAdapter(adapter);
                break;
            }

            case R.id.checkBox2: {
                hideKeyboard(view);
                juzCheckBox.setChecked(false);
                pageCheckBox.setChecked(false);
                juzOptionBox.setVisibility(View.GONE);
                surahOptionBox.setVisibility(View.VISIBLE);

                pageOptionBox.setVisibility(View.GONE);
                mode = 2;

                String[] surah_names = getResources().getStringArray(R.array.surah_full_name);

                ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, surah_names);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                this.surahSpinner = findViewById(R.id.spinner_surah);
                surahSpinner.setAdapter(adapter);
                break;
            }

            // Unlike the other two options, this one moves focus to the page field and asks for
            // the keyboard instead of hiding it.
            case R.id.checkBox3: {
                juzCheckBox.setChecked(false);
                surahCheckBox.setChecked(false);
                juzOptionBox.setVisibility(View.GONE);
                surahOptionBox.setVisibility(View.GONE);
                pageOptionBox.setVisibility(View.VISIBLE);
                pageInput.requestFocus();

                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                if(imm != null) {
                    imm.showSoftInput(pageInput, InputMethodManager.SHOW_IMPLICIT);
                }

                mode = 3;
                break;
            }

        }

        // Runs after every click. If the click unticked a box, its case above had still shown that
        // box, so all three are hidden here; mode keeps its last value, but save's tick test
        // blocks it.
        if (!juzCheckBox.isChecked() && !surahCheckBox.isChecked() && !pageCheckBox.isChecked()) {
            juzOptionBox.setVisibility(View.GONE);
            surahOptionBox.setVisibility(View.GONE);
            pageOptionBox.setVisibility(View.GONE);
        }
    }

    public final void hideKeyboard(View view) {
        try {
            // Uses the window token of the clicked view; any exception is printed and swallowed,
            // so a failed hide never interrupts the click.
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); // Hides keyboard.
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public final void showSnack(final String message) {

        snackMessage.setText(message);
        snackView.setVisibility(View.VISIBLE);

        // The Handler binds to the calling thread's looper, here the UI thread. Each call posts
        // its own hide, so an earlier hide can close a newer message early: two calls one second
        // apart leave the second message up for only 0.5 s.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                snackView.setVisibility(View.GONE);
            }
        }, 1500);
    }



    /**
     * Both outcomes put "process" = true into the intent, so the caller can tell them apart only
     * by RESULT_OK or RESULT_CANCELED.
     */
    public final void finishWithResult(boolean status){
        Intent returnIntent;
        if(status){
            returnIntent = new Intent();
            returnIntent.putExtra("process", true);
            setResult(RESULT_OK, returnIntent);
        }else{
            returnIntent = new Intent();
            returnIntent.putExtra("process", true);
            setResult(RESULT_CANCELED, returnIntent);
        }
        finish();

    }


    /**
     * Sets the title from the digits of the page number, as the save path reads them. Page 1 or
     * lower gives "Cover Page"; higher pages look up the surah name. A lookup of 0 or 1 characters
     * shows the invalid-number snack and keeps the title.
     */
    public final void findPage(){
        // Strips non-digits exactly as the page branch of save does, so the suggested title and
        // the saved page come from the same number.
        String text = pageInput.getText().toString().replaceAll("[^0-9]", "");
        String output;

        if(text.length() > 0){
            // Uses the same nine-digit cap as save, so very long input becomes MAX_VALUE and goes
            // to the name lookup.
            int pageNo = text.length() > 9 ? Integer.MAX_VALUE : Integer.parseInt(text);
            if(pageNo <= 1){
                output = "Cover Page";
            }else{
                output = surahNames.getSurahName(pageNo);
                if(output.length() > 1){
                    // The surah prefix is added only for pages 2 to 549; for 550 and above the
                    // looked-up name is used as returned.
                    if(pageNo > 1 && pageNo < 550){
                        output = getString(R.string.surah) + ' ' + output;
                    }
                }else{
                    showSnack(getString(R.string.invalid_no));
                    output = titleInput.getText().toString();
                }
            }

            titleInput.setText(output);

        }else{
            showSnack(getString(R.string.invalid_no));
        }
    }
}
