package app.ui.listeners;

import android.view.View;

import com.renbefen.holyquran.IntroHome;
import com.renbefen.holyquran.R;

import androidx.viewpager.widget.ViewPager;

/**
 * Listener for intro page changes (updates dots, skip button).
 */
public final class IntroPageChangeListener implements ViewPager.OnPageChangeListener {
    private final IntroHome intro;

    public IntroPageChangeListener(IntroHome intro) {
        this.intro = intro;
    }

    public void onPageScrollStateChanged(int state) {
        // No action needed
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // No action needed
    }

    /**
     * position is 0-based. With 5 layouts, pages 0-1 hide the button, pages 2-3 show Skip and page
     * 4 shows Finish.
     */
    public void onPageSelected(final int position) {
        // Show/hide skip button based on page
        final IntroHome intro = this.intro;

        intro.updateDots(position);

        // The last-page test runs first, so a two-page intro still shows Finish on page 1.
        if (position == intro.layoutIds.length - 1) {
            // Last page
            intro.skipButton.setText(intro.getString(R.string.btn_finish));
            intro.skipButton.setVisibility(View.VISIBLE);
        } else if (position > 1) {
            // Later pages show the skip button
            intro.skipButton.setText(intro.getString(R.string.intro_skip));
            intro.skipButton.setVisibility(View.VISIBLE);
        } else {
            // First two pages have no skip button
            intro.skipButton.setVisibility(View.INVISIBLE);
        }
    }
}
