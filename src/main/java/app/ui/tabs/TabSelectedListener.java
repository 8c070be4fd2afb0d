/*
 * Reacts to tab changes on the new-bookmark screen by switching which input is shown: a list for
 * Juz and Surah, option box 3 for Custom. It reconfigures the activity's shared views directly and
 * records the chosen tab in selectedOption.
 */
package app.ui.tabs;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import app.list.SelectableListAdapter;

import com.renbefen.holyquran.NewBookmarkActivity;
import com.renbefen.holyquran.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Switches the new-bookmark screen between its Juz, Surah and Custom tabs.
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    private final NewBookmarkActivity activity;

    public TabSelectedListener(NewBookmarkActivity activity, int mode) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        final NewBookmarkActivity activity = this.activity;
        int position = tab.getPosition();
        // Positions 0, 1 and 2 are Juz, Surah and Custom; any higher position also takes the
        // Custom branch.
        switch (position) {
            case 0:
                // The Juz list setup is left to the activity.
                activity.showJuzList();
                break;
            case 1:
                // The keyboard is hidden before the list replaces the custom input.
                activity.hideKeyboard(activity.optionTitle);
                activity.optionTitle.setText(activity.getText(R.string.option_2));
                activity.resultList.setVisibility(View.VISIBLE);
                activity.optionBox3.setVisibility(View.GONE);
                // Created once, so the surah choice survives switching tabs.
                if (activity.surahAdapter == null) {
                    activity.surahAdapter = new SelectableListAdapter(
                            new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.surah_full_name))));
                }
                // The list view is shared, so the surah adapter replaces whatever adapter the Juz
                // tab set.
                activity.resultList.setAdapter(activity.surahAdapter);
                break;
            default:
                activity.optionTitle.setText(activity.getText(R.string.option_3));
                activity.resultList.setVisibility(View.GONE);
                activity.optionBox3.setVisibility(View.VISIBLE);
                break;
        }
        // selectedOption is 1-based: 1 for Juz, 2 for Surah, 3 for Custom.
        activity.selectedOption = position + 1;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Only the newly selected tab changes the screen.
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // A reselected tab already shows its content.
    }
}
