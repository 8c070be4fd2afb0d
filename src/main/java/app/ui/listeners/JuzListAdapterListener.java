/*
 * Reacts to taps in the juz list of JuzIndex. An info tap builds a message listing the juz name
 * and the Arabic names of the surahs it spans, then opens InfoProviderDialog with it. A page tap
 * stores the juz's start page in the shared settings, reports the juz title to analytics when that
 * page is above 1, and opens QuranViewer. Both paths increment adCounter, though on the page path
 * an analytics exception skips it.
 */
package app.ui.listeners;

import android.content.Intent;

import app.list.JuzEntry;
import app.list.JuzSelectCallback;
import app.list.PageSelectionListener;
import app.settings.AppSettings2;
import com.renbefen.holyquran.HolyQuran;
import com.renbefen.holyquran.InfoProviderDialog;
import com.renbefen.holyquran.JuzIndex;
import com.renbefen.holyquran.R;
import com.renbefen.holyquran.viewer.QuranViewer;
import com.google.firebase.analytics.MeasurementClient;
import com.google.firebase.analytics.NameValueEventTask;

public final class JuzListAdapterListener implements PageSelectionListener, JuzSelectCallback {
    final private JuzIndex juzIndex;

    public JuzListAdapterListener(JuzIndex juzIndex) {
        this.juzIndex = juzIndex;
    }

    @Override // here: show JUZ information
    public void onInfoSelected(int position) {
        // View information about a specific Juz
        final JuzIndex juz = juzIndex;

        juz.settings.adCounter++;
        AppSettings2.logContentSelected("Juz_info", String.valueOf(position));

        Intent informationPopup = new Intent(juz, InfoProviderDialog.class);

        // show descriptions
        informationPopup.putExtra("title", juz.getString(R.string.juz_information));

        StringBuilder description = new StringBuilder();

        String[] juzNames = juz.getResources().getStringArray(R.array.juz_name);
        String[] beginSurah = juz.getResources().getStringArray(R.array.juz_surah_min);
        String[] endSurah = juz.getResources().getStringArray(R.array.juz_surah_max);
        String[] suraNames = juz.getResources().getStringArray(R.array.surah_arabic_name);

        // Surah numbers are 1-based, so r runs from begin-1 to end-1 inclusive. With begin 1 and
        // end 2: endIndex = 2-1-1 = 0, startIndex = 1, loop end = 1, so indices 0 and 1 are
        // appended. With begin 2 and end 2 only index 1 is appended.
        final int endIndex = Integer.parseInt(endSurah[position]) - Integer.parseInt(beginSurah[position]) - 1;
        final int startIndex = Integer.parseInt(beginSurah[position]);
        final int loopEndIndex = endIndex + startIndex;
        for (int r = startIndex - 1; r <= loopEndIndex; ++r) {
            description.append("* " + suraNames[r] + " ");
        }

        // The name line is inserted at the front after the loop, so the message reads name first,
        // then the surah list.
        description.insert(0, juzNames[position] + "\n");

        informationPopup.putExtra("message", description.toString());
        informationPopup.putExtra("sender", "JuzIndex");
        informationPopup.putExtra("cancelable", false);

        juz.startActivity(informationPopup);
    }

    @Override
    public void onPageSelected(int position) {
        final JuzIndex juz = juzIndex;
        // Reads the tapped entry from the static juzAdapter's items; the viewer intent carries no
        // extras, so currentPage is the only value set here for the viewer.
        juz.settings.currentPage = ((JuzEntry) JuzIndex.juzAdapter.items.get(position)).page;
        // Any exception here is swallowed and skips the adCounter increment, but the viewer still
        // opens.
        try {
            if (juz.settings.currentPage > 1) {
                String juzName = ((JuzEntry) JuzIndex.juzAdapter.items.get(position)).title;
                // Report the selected juz to analytics
                MeasurementClient measurement = HolyQuran.getInstance().analytics.measurement;
                measurement.execute(new NameValueEventTask(measurement, "recite_juz", juzName, 2));
            }

            juz.settings.adCounter++;
        } catch (Exception e) {
            e.getMessage();
        }

        Intent viewerIntent = new Intent(juz, QuranViewer.class);

        juz.startActivity(viewerIntent);
    }
}
