/*
 * Adds a bookmark in one of three ways chosen by tabs: a juz from a selectable list, a surah from
 * a selectable list, or a custom title with a page number. The save handler branches on
 * selectedOption; this class only sets its starting value of 1. A successful save writes to the
 * bookmark store, appends an entry to the static Bookmarks.adapter list and notifies the
 * insertion, then finishes with a result. Validation messages appear in a snack view that hides
 * itself after 1.5 seconds.
 */
package com.renbefen.holyquran;

import app.ads.AdController;
import app.base.DialogHost;
import app.list.BookmarkDatabase;
import app.list.BookmarkEntry;
import app.list.SelectableListAdapter;
import app.settings.AppSettings2;
import app.ui.focus.FocusChangeListener;
import app.ui.listeners.EditorActionListener;
import app.ui.tabs.TabSelectedListener;
import app.ui.touch.ItemClickListener;
import app.util.AppServices;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import app.ui.listeners.BackPressCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewBookmarkActivity extends DialogHost implements View.OnClickListener {
    public EditText titleInput, pageInput;
    public Button saveButton;
    public TextView snackMessage, optionTitle;
    public LinearLayout snackView;
    public RelativeLayout optionBox3;
    public app.list.SelectableListAdapter juzAdapter, surahAdapter;
    public RecyclerView resultList;

    public AppSettings2 settings;
    public app.util.AppServices quranUtils;
    public AdController adManager;
    public app.list.BookmarkDatabase bookmarkStore;

    /**
     * 1 is juz, 2 is surah and 3 is custom, matching the save cases; any other value gives the
     * "select option" snack.
     */
    public int selectedOption = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quran_bookmark_dialog);

        settings = AppSettings2.initWith(getApplicationContext());
        bookmarkStore = settings.getStore(this);
        quranUtils = new app.util.AppServices(1);
        AppSettings2.logScreenView("New Bookmarks");

        // Same scaling idea as the other screens. A screenWidth of 1000 gives 108, and a screenHeight
        // of 1000 gives 62.
        int padding = (int) (settings.screenWidth * 0.108), margin = (int) (settings.screenHeight * 0.062);
        RelativeLayout layout = findViewById(R.id.main_layout);
        AppSettings2.setMargins(layout, padding, margin, padding, margin);

        ImageView backingImageView = findViewById(R.id.home_base);
        backingImageView.setImageDrawable(settings.background);
        backingImageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.menu_new_bookmarks));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        TabLayout tabLayout = findViewById(R.id.tabLayout);
        TabLayout.Tab tabOne = tabLayout.newTab();
        TabLayout.Tab tabTwo = tabLayout.newTab();
        TabLayout.Tab tabThree = tabLayout.newTab();
        tabOne.setText("Juz");
        tabTwo.setText("Surah");
        tabThree.setText("Custom");
        // addTab's second argument marks the tab selected only while the count is 0, so only the
        // Juz tab starts selected. This matches selectedOption 1 and the showJuzList call below.
        tabLayout.addTab(tabOne, tabLayout.getTabCount() == 0);
        tabLayout.addTab(tabTwo, tabLayout.getTabCount() == 0);
        tabLayout.addTab(tabThree, tabLayout.getTabCount() == 0);

        resultList = findViewById(R.id.dialog_list);
        resultList.setLayoutManager(new LinearLayoutManager(this));
        ItemClickListener clickListener = new ItemClickListener(this);
        resultList.addOnItemTouchListener(clickListener);

        optionBox3 = findViewById(R.id.option_box3);
        optionBox3.setVisibility(View.GONE);
        // resultList, optionBox3 and optionTitle must all be found before showJuzList runs below,
        // because it uses all three.
        optionTitle = findViewById(R.id.txt1);

        //init ad manager
        adManager = new AdController(this);

        // TabLayout Click Listener
        TabSelectedListener tabListener = new TabSelectedListener(this, 1);
        // The tab listener is created with code 1.
        tabLayout.addOnTabSelectedListener(tabListener);

        //load default juzaccount
        showJuzList();

        //find controls within layout
        saveButton = findViewById(R.id.btn_save);
        Button cancelButton = findViewById(R.id.btn_cancel), searchButton = findViewById(R.id.btn_find);

        //add listeners to each button
        saveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        //create references to input boxes
        titleInput = findViewById(R.id.txt_title);
        pageInput = findViewById(R.id.txt_page);

        //initialise snackbar container and message
        snackView = findViewById(R.id.snack_view);
        snackMessage = findViewById(R.id.snack_message);
        // The snack stays hidden until showSnack makes it visible.
        snackView.setVisibility(View.GONE);

        // The title field gets a focus listener with code 2, and the page field an editor-action
        // listener with code 0.
        titleInput.setOnFocusChangeListener(new FocusChangeListener(2, this));
        pageInput.setOnEditorActionListener(new app.ui.listeners.EditorActionListener(this, 0));

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 9));
    }

    @Override
    public final void onDestroy() {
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

        if (adManager != null) {
            adManager.showInterstitialIfDue();
            adManager.resume();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //return page reference to calling activity
            case R.id.btn_save:
                String title, location;
                // The save behaviour depends on which option is active.
                switch (selectedOption) {
                    case (1): //juzz account
                        //check if index is valid
                        int selectedIndex = juzAdapter.selectedPosition;

                        // A negative selectedPosition means nothing is selected. The index is used
                        // in both juz_english_name and juz_page, so their order must match the
                        // juz_name list the adapter shows.
                        if (selectedIndex >= 0) {
                            String[] juzNames = getResources().getStringArray(R.array.juz_english_name);
                            String[] juzPages = getResources().getStringArray(R.array.juz_page);

                            try {
                                String bmTitle = getString(R.string.juz_title) + " " + juzNames[selectedIndex];
                                String bmPage = juzPages[selectedIndex];

                                // The store is written before the page is parsed, so a
                                // NumberFormatException after this point still leaves the bookmark
                                // in the store and only changes the result code.
                                bookmarkStore.addBookmark(bmTitle, bmPage);

                                // The new entry's index is the current list size, so it is
                                // appended at the end and that same position is notified.
                                // Bookmarks.adapter is static and must already exist.
                                int bmIndex = Bookmarks.adapter.items.size();
                                int bmPageValue = Integer.parseInt(bmPage);
                                Bookmarks.adapter.items.add(new app.list.BookmarkEntry(bmIndex, bmPageValue, bmTitle));
                                Bookmarks.adapter.notifyItemInserted(bmIndex);

                                // true maps to RESULT_OK in finishWithResult.
                                finishWithResult(true);

                            } catch (NumberFormatException nfe) {
                                finishWithResult(false);
                            }
                        } else {
                            showSnack(getString(R.string.no_juzz_selected));
                        }
                        break;
                    case (2): //surah account
                        // The surah path mirrors the juz path, using the surah name and page
                        // arrays.
                        selectedIndex = surahAdapter.selectedPosition;

                        if (selectedIndex >= 0) {
                            String[] surahEnglishNames = getResources().getStringArray(R.array.surah_english_name);
                            String[] surahPages = getResources().getStringArray(R.array.surah_page);

                            try {
                                String bmTitle = getString(R.string.surah_title) + " " + surahEnglishNames[selectedIndex];
                                String bmPage = surahPages[selectedIndex];

                                bookmarkStore.addBookmark(bmTitle, bmPage);

                                int bmIndex = Bookmarks.adapter.items.size();
                                int bmPageValue = Integer.parseInt(bmPage);
                                Bookmarks.adapter.items.add(new app.list.BookmarkEntry(bmIndex, bmPageValue, bmTitle));
                                Bookmarks.adapter.notifyItemInserted(bmIndex);

                                finishWithResult(true);

                            } catch (NumberFormatException nfe) {
                                finishWithResult(false);
                            }
                        } else {
                            showSnack(getString(R.string.no_surah_selected));
                        }
                        break;
                    case (3): //manual
                        title = titleInput.getText().toString();
                        location = pageInput.getText().toString();

                        // The title needs at least 2 characters. An empty or one-character title
                        // gets the same snack as a missing page.
                        if (title.length() > 1) {
                            // Non-digits are stripped, so "p. 12a" becomes "12". Input with no
                            // digits ends up empty. A digit run beyond int range is out of range.
                            location = location.replaceAll("[^0-9]", "");
                            if (!location.isEmpty()) {
                                // More than 9 digits could overflow an int, so such input becomes
                                // Integer.MAX_VALUE; 9 digits, at most 999999999, always fit. For
                                // example, "12345678901" becomes MAX_VALUE and is then rejected by
                                // the range check.
                                int pageNo = location.length() > 9 ? Integer.MAX_VALUE : Integer.parseInt(location);
                                // Pages 1 to 551 are accepted. "p. 12a" gives 12 and is saved; "0"
                                // gives 0 and is rejected.
                                if (pageNo > 0 && pageNo <= 551) {
                                    try {
                                        // The stored location is the digit-only string, so "007"
                                        // is stored as "007" while the list entry gets page 7.
                                        bookmarkStore.addBookmark(title, location);

                                        int bmIndex = Bookmarks.adapter.items.size();
                                        Bookmarks.adapter.items.add(new app.list.BookmarkEntry(bmIndex, pageNo, title));
                                        Bookmarks.adapter.notifyItemInserted(bmIndex);

                                        finishWithResult(true);
                                    } catch (NumberFormatException nfe) {
                                        finishWithResult(false);
                                    }

                                } else {
                                    // For over-long input the message shows the stripped digit
                                    // string instead of MAX_VALUE.
                                    showSnack(getString(R.string.bm_page_text) + (pageNo == Integer.MAX_VALUE ? location : pageNo) + " " + getString(R.string.not_valid_no));
                                }
                            } else {
                                showSnack(getString(R.string.no_page_selected));
                            }

                        } else {
                            showSnack(getString(R.string.no_page_selected));
                        }

                        break;
                    default:
                        // Reached only when selectedOption is not 1, 2 or 3.
                        showSnack(getString(R.string.select_option));
                        break;
                }
                break;

            case R.id.btn_cancel:
                // Cancel finishes without setting a result, so the caller gets Android's default
                // RESULT_CANCELED with no data.
                finish();
                break;

            case R.id.btn_find:
                findPage();
                break;

            default:
                break;
        }
    }

    /**
     * Fills the title from the digits of the typed page number, as the save path reads them. Pages
     * of 1 or less give "Cover Page".
     */
    public final void findPage() {
        // Digits are stripped exactly as in the custom save path.
        String input = pageInput.getText().toString().replaceAll("[^0-9]", "");
        String title;
        if (!input.isEmpty()) {
            // The same 9-digit cap applies, so an over-long number reaches getSurahName as
            // MAX_VALUE.
            int pageNo = input.length() > 9 ? Integer.MAX_VALUE : Integer.parseInt(input);

            // Pages 0 and 1 both give "Cover Page"; "2" goes to getSurahName(2).
            if ((pageNo)>1) {
                title = quranUtils.getSurahName(pageNo);

                // When getSurahName returns one character or less, the snack is shown and the
                // title field keeps its text.
                if (title.length() > 1) {
                    title = getString(R.string.surah) + " " + title;
                } else {
                    showSnack(getString(R.string.invalid_no));
                    title = titleInput.getText().toString();
                }

            } else {
                title = "Cover Page";
            }

            // The title is written and the keyboard hidden only when the input held digits.
            titleInput.setText(title);
            hideKeyboard(pageInput);
        } else {
            showSnack(getString(R.string.invalid_no));
        }
    }


    public final void hideKeyboard(View view) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            // Any exception while hiding the keyboard is logged with its message and not rethrown.
            AppSettings2.getInstance().logCrashlyticsStatus(e.getMessage());
        }
    }

    /**
     * Both outcomes put "process" = true in the intent; only the result code differs, RESULT_OK or
     * RESULT_CANCELED, and the activity then finishes.
     */
    public final void finishWithResult(boolean success) {
        Intent intent;
        if (success) {
            intent = new Intent();
            intent.putExtra("process", true);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            intent = new Intent();
            intent.putExtra("process", true);
            setResult(RESULT_CANCELED, intent);
            finish();
        }
    }

    public final void showJuzList() {
        hideKeyboard(optionTitle);
        optionTitle.setText(this.getText(R.string.option_1));

        resultList.setVisibility(View.VISIBLE);
        optionBox3.setVisibility(View.GONE);

        // The adapter is built once and reused, so its selectedPosition survives switching away
        // from the juz tab and back.
        if (juzAdapter == null) {
            // Rows come from juz_name, while saving reads juz_english_name and juz_page at the
            // same index.
            ArrayList<String> resultChoices = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.juz_name)));
            juzAdapter = new app.list.SelectableListAdapter(resultChoices);
            resultList.setAdapter(juzAdapter);
        } else {
            resultList.setAdapter(juzAdapter);
        }
    }

    public final void showSnack(String message) {
        snackMessage.setText(message);
        // Each call posts its own hide 1500 ms later on the main looper, and pending hides from
        // earlier calls still run.
        snackView.setVisibility(View.VISIBLE);

        //hide snack after 1500 ms
        new Handler(Looper.getMainLooper()).postDelayed(() -> snackView.setVisibility(View.GONE), 1500);
    }
}
