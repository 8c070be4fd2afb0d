/*
 * Handles taps on surah index rows, which arrive by adapter position. Both actions read the
 * JuzEntry at that position from SurahIndex's static adapter, bump the ad counter in the settings
 * and log the choice before starting a screen.
 */
package app.ui.listeners;

import android.content.Intent;

import app.list.JuzEntry;
import app.list.JuzSelectCallback;
import app.list.PageSelectionListener;
import app.settings.AppSettings2;

import com.renbefen.holyquran.InfoProviderDialog;
import com.renbefen.holyquran.R;
import com.renbefen.holyquran.SurahIndex;
import com.renbefen.holyquran.viewer.QuranViewer;

/**
 * Row actions of the surah index: a row opens the viewer at the surah's first page, the info icon
 * shows the surah's names and page.
 */
public final class SurahIndexListener implements PageSelectionListener, JuzSelectCallback {
    final private SurahIndex surahIndex;

    public SurahIndexListener(SurahIndex surahIndex) {
        this.surahIndex = surahIndex;
    }

    @Override
    public void onInfoSelected(int position) {
        final SurahIndex index = surahIndex;
        // The position must be a valid index into the adapter's items.
        JuzEntry surah = (JuzEntry) SurahIndex.adapter.items.get(position);
        index.appSettings.adCounter++;
        // The info log records the position, while the page log records the title.
        AppSettings2.logContentSelected("Surah_info", String.valueOf(position));

        Intent informationPopup = new Intent(index, InfoProviderDialog.class);
        informationPopup.putExtra("title", index.getString(R.string.surah_information));
        // For example, position 0 builds "1 - " plus the title, then the subtitle on the next
        // line, then the page label followed by the surah's page.
        informationPopup.putExtra("message", (position + 1) + " - " + surah.title + "\n" + surah.subtitle
                + "\n" + index.getString(R.string.bm_page_text) + surah.page);
        informationPopup.putExtra("sender", "SurahIndex");
        // The non-cancelable choice reaches the dialog only as this extra.
        informationPopup.putExtra("cancelable", false);
        index.startActivity(informationPopup);
    }

    @Override
    public void onPageSelected(int position) {
        final SurahIndex index = surahIndex;
        JuzEntry surah = (JuzEntry) SurahIndex.adapter.items.get(position);
        // The settings' current page is 1-based and is set before the viewer starts.
        index.appSettings.currentPage = surah.page;
        index.appSettings.adCounter++;
        AppSettings2.logContentSelected("recite_surah", surah.title);
        index.startActivity(new Intent(index, QuranViewer.class));
    }
}
