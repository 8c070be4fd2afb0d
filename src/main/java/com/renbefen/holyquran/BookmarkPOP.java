/*
 * Pop-up that proposes a bookmark title for one page and saves it or cancels. onCreate turns the
 * current_page extra into a one-based page and picks labels for it. Pages 1 and 550 to 552 get
 * fixed names; any other page gets a surah name, a page label and a juz name chosen from page
 * ranges. The surah text also pre-fills the editable title. onClick validates that title and calls
 * saveBookmark, which either adds the bookmark to settings.store and returns RESULT_OK, or returns
 * RESULT_CANCELED. Either way the pop-up finishes.
 */
package com.renbefen.holyquran;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.settings.AppSettings2;

import app.base.DialogHost;

import app.util.AppServices;

import app.logging.AppLogger;

/**
 * This pop-up displays default bookmark title along with options to save bookmark.
 * User can edit default title and save bookmark.
 *
 */

public class BookmarkPOP extends DialogHost implements View.OnClickListener {

    /**
     * Initialized when the object is constructed. saveBookmark uses its store.
     */
    public final AppSettings2 settings = AppSettings2.initWith(this);
    public LinearLayout snackView;
    public TextView snackMessage;
    public EditText customTitle;
    /**
     * One-based page number set in onCreate and stored as text with the bookmark.
     */
    public int currentPage=0;

    /**
     * With ok true, adds the bookmark with the page as a string: page 45 becomes "45". An
     * exception from the store is only logged, and the result is still RESULT_OK. With ok false,
     * the title is ignored and the caller gets RESULT_CANCELED with the extra "process" set to
     * true.
     */
    public final void saveBookmark(String title, boolean ok){
        if (ok) {
            try {
                settings.store.addBookmark(title, "" + currentPage);
            } catch (Exception e) {
                AppLogger.log(e.getMessage());
            }
            setResult(RESULT_OK, new Intent());
            finish();
        }
        else {
            Intent intent=new Intent();
            intent.putExtra("process", true);
            setResult(RESULT_CANCELED, intent);
            finish();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:

                String title = customTitle.getText().toString();

                if (title.length()>1) {

                    saveBookmark(title, true);
                } else {
                    // A title that is too short keeps the pop-up open and shows the hint bar for
                    // 2000 ms instead of saving.
                    snackView.setBackgroundResource(R.drawable.snack_view);
                    snackMessage.setText(getString(R.string.enter_bm_title));
                    snackView.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(() -> snackView.setVisibility(View.GONE), 2000);
                }

                break;

            case R.id.btn_cancel:

                // Cancel goes through saveBookmark with ok false, so it always finishes with
                // RESULT_CANCELED.
                saveBookmark("",false);

                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_bookmark);

        AppSettings2.initWith(this);
        AppSettings2.logScreenView(this.getClass().getSimpleName());

        // Adds one to the incoming value. A missing extra defaults to 0 and becomes page 1, the
        // cover page.
        currentPage = getIntent().getIntExtra("current_page",0)+1;

        Button saveButton = findViewById(R.id.btn_save);
        Button cancelButton = findViewById(R.id.btn_cancel);
        saveButton.setOnClickListener(BookmarkPOP.this);
        cancelButton.setOnClickListener(BookmarkPOP.this);

        TextView juzName = findViewById(R.id.txt_Juz);
        TextView surahName = findViewById(R.id.txt_surah);
        TextView pageNo = findViewById(R.id.txt_page);
        customTitle = findViewById(R.id.cust_title);

        String paraName, Sname, pNo;

        // Pages 1, 550, 551 and 552 get a fixed name with empty juz and page labels. Both 1 and
        // 552 show "Cover Page".
        if (currentPage == 1) {
            paraName = "";
            Sname = "Cover Page";
            pNo = "";
        } else if (currentPage == 551) {
            paraName = "";
            Sname = "Rules";
            pNo = "";
        } else if (currentPage == 552) {
            paraName = "";
            Sname = "Cover Page";
            pNo = "";
        }else if (currentPage == 550) {
            paraName = "";
            Sname = "Dua";
            pNo = "";
        }else {
            // AppServices.getSurahName receives the same one-based page number that is shown in
            // the page label.
            Sname = getString(R.string.surah) + " " + AppServices.getSurahName(currentPage);
            pNo = getString(R.string.pageno) + " " + currentPage;

            // The juz name is picked in two steps: an outer block (2..182, 183..362 or 363..549),
            // then an inner band, mostly 18 pages wide. For example, page 45 falls in block
            // 2..182, band 39..56. Pages below 1 or above 552 match no range and keep only the juz
            // prefix.
            paraName = getString(R.string.juz) + " ";
            if (currentPage >= 2 && currentPage < 183) {
                if (currentPage >= 2 && currentPage < 21) paraName += "Alaf Lam Meem -"+" " + "\u0627\u0644\u0645";
                else if (currentPage >= 21 && currentPage < 39) paraName += "Sayaqool -"+" " + "\u0633\u064e\u064a\u064e\u0642\u064f\u0648\u0644\u064f";
                else if (currentPage >= 39 && currentPage < 57) paraName += "Tilkal Rusull -"+" " + "\u062A\u0650\u0644\u0652\u0643\u064E \u0627\u0644\u0631\u0651\u064F\u0633\u064F\u0644\u064F";
                else if (currentPage >= 57 && currentPage < 75) paraName += "Lan Tana Loo -"+" " + "\u0644\u064E\u0646\u0652 \u062A\u064E\u0646\u064E\u0627\u0644\u064F\u0648\u0627";
                else if (currentPage >= 75 && currentPage < 93) paraName += "Wal Mohsanat -"+" " + "\u0648\u064E\u0627\u0644\u0652\u0645\u064F\u062D\u0652\u0635\u064E\u0646\u064E\u0627\u062A\u064F";
                else if (currentPage >= 93 && currentPage < 111) paraName += "La Yuhibbullah -"+" " + "\u0644\u064E\u0627 \u064A\u064F\u062D\u0650\u0628\u0651\u064F \u0627\u0644\u0644\u0651\u064E\u0647\u064F";
                else if (currentPage >= 111 && currentPage < 129) paraName += "Wa Iza Samiu -"+" " + "\u0648\u064E\u0625\u0650\u0630\u064E\u0627 \u0633\u064E\u0645\u0650\u0639\u064F\u0648\u0627";
                else if (currentPage >= 129 && currentPage < 147) paraName += "Wa Lau Annana -"+" " + "\u0648\u064E\u0644\u064E\u0648\u0652 \u0623\u064E\u0646\u0651\u064E\u0646\u064E\u0627";
                else if (currentPage >= 147 && currentPage < 165) paraName += "Qalal Malao -"+" " + "\u0642\u064E\u0627\u0644\u064E \u0627\u0644\u0652\u0645\u064E\u0644\u064E\u0623\u064F";
                else if (currentPage >= 165 && currentPage < 183) paraName += "Wa A'lamu -"+" " + "\u0648\u064E\u0627\u0639\u0652\u0644\u064E\u0645\u064F\u0648\u0627";
            }
            else if (currentPage >= 183 && currentPage < 363) {
                if (currentPage >= 183 && currentPage < 201) paraName += "Yatazeroon -"+" " + "\u064A\u064E\u0639\u0652\u062A\u064E\u0630\u0650\u0631\u064F\u0648\u0646\u064E";
                else if (currentPage >= 201 && currentPage < 219) paraName += "Wa Mamin Da'abat -"+" " + "\u0648\u064E\u0645\u064E\u0627 \u0645\u0650\u0646\u0652 \u062F\u064E\u0627\u0628\u0651\u064E\u0629\u064D ";
                else if (currentPage >= 219 && currentPage < 237) paraName += "Wa Ma Ubrioo -"+" " + "\u0648\u064E\u0645\u064E\u0627 \u0623\u064F\u0628\u064E\u0631\u0651\u0650\u0626\u064F";
                else if (currentPage >= 237 && currentPage < 255) paraName += "Rubama -"+" " + "\u0631\u064F\u0628\u064E\u0645\u064E\u0627";
                else if (currentPage >= 255 && currentPage < 273) paraName += "Subhanallazi -"+" " + "\u0633\u064F\u0628\u0652\u062D\u064E\u0627\u0646\u064E \u0627\u0644\u0651\u064E\u0630\u0650\u064A ";
                else if (currentPage >= 273 && currentPage < 291) paraName += "Qal Alam -"+" " + "\u0642\u064E\u0627\u0644\u064E \u0623\u064E\u0644\u064E\u0645\u0652";
                else if (currentPage >= 291 && currentPage < 309) paraName += "Aqtarabo -"+" " + "\u0627\u0642\u0652\u062A\u064E\u0631\u064E\u0628\u064E";
                else if (currentPage >= 309 && currentPage < 327) paraName += "Qadd Aflaha -"+" " + "\u0642\u064E\u062F\u0652 \u0623\u064E\u0641\u0652\u0644\u064E\u062D\u064E";
                else if (currentPage >= 327 && currentPage < 345) paraName += "Wa Qalallazina -"+" " + "\u0648\u064E\u0642\u064E\u0627\u0644\u064E \u0627\u0644\u0651\u064E\u0630\u0650\u064A\u0646\u064E";
                else if (currentPage >= 345 && currentPage < 363) paraName += "A'man Khalaq -"+" " + "\u0623\u064E\u0645\u0651\u064E\u0646\u0652 \u062E\u064E\u0644\u064E\u0642\u064E";
            }
            else if (currentPage >= 363 && currentPage <= 549) {
                // The last three bands are wider: 489..508 and 509..528 are 20 pages, and 529..549
                // is 21 pages.
                if (currentPage >= 363 && currentPage < 381) paraName += "Utlu Ma Oohi -"+" " + "\u0627\u062A\u0652\u0644\u064F \u0645\u064E\u0627 \u0623\u064F\u0648\u062D\u0650\u064A\u064E";
                else if (currentPage >= 381 && currentPage < 399) paraName += "Wa Manyaqnut -"+" " + "\u0648\u064E\u0645\u064E\u0646\u0652 \u064A\u064E\u0642\u0652\u0646\u064F\u062A\u0652";
                else if (currentPage >= 399 && currentPage < 417) paraName += "Wa Mali -"+" " + "\u0648\u064E\u0645\u064E\u0627 \u0644\u0650\u064A\u064E";
                else if (currentPage >= 417 && currentPage < 435) paraName += "Faman Azlam -"+" " + "\u0641\u064E\u0645\u064E\u0646\u0652 \u0623\u064E\u0638\u0652\u0644\u064E\u0645\u064F";
                else if (currentPage >= 435 && currentPage < 453) paraName += "Elahe Yuruddo -"+"  " + "\u0650\u0644\u064E\u064A\u0652\u0647\u0650 \u064A\u064F\u0631\u064E\u062F\u0651\u064F";
                else if (currentPage >= 453 && currentPage < 471) paraName += "Ha'a Meem -"+" " + "\u062D\u0645";
                else if (currentPage >= 471 && currentPage < 489) paraName += "Qala Fama Khatbukum -"+" " + "\u0642\u064E\u0627\u0644\u064E \u0641\u064E\u0645\u064E\u0627 \u062E\u064E\u0637\u0652\u0628\u064F\u0643\u064F\u0645\u0652";
                else if (currentPage >= 489 && currentPage < 509) paraName += "Qadd Sami Allah -"+" " + "\u0642\u064E\u062F\u0652 \u0633\u064E\u0645\u0650\u0639\u064E \u0627\u0644\u0644\u0651\u064E\u0647\u064F";
                else if (currentPage >= 509 && currentPage < 529) paraName += "Tabarakallazi -"+" " + "\u062A\u064E\u0628\u064E\u0627\u0631\u064E\u0643\u064E \u0627\u0644\u0651\u064E\u0630\u0650\u064A";
                else if (currentPage >= 529 && currentPage <= 549) paraName += "Amma Yatasa'aloon -"+" " + "\u0639\u064E\u0645\u0651\u064E \u064A\u064E\u062A\u064E\u0633\u064E\u0627\u0621\u064E\u0644\u064F\u0648\u0646\u064E";
            }

        }

        // Labels are set once for every page path. The special pages leave the juz and page labels
        // empty.
        juzName.setText(paraName);
        pageNo.setText(pNo);
        surahName.setText(Sname);
        // The title field is pre-filled with the surah or special-page text and fully selected, so
        // typing replaces it.
        customTitle.setText(Sname);
        customTitle.selectAll();
        // The snack views are looked up last. onClick reads them, which can only happen after
        // onCreate has returned.
        snackView = findViewById(R.id.snack_view);
        snackMessage= findViewById(R.id.snack_message);
        snackView.setVisibility(View.GONE);

    }

}
