/*
 * One class with two roles chosen by mode. Mode 1 pairs with the app settings and derives the
 * overlay colour; mode 6 pairs with the viewer and sets the page view's page count on each size
 * change.
 */
package app.theme;

import android.graphics.Color;

import app.settings.AppSettings2;

import com.renbefen.holyquran.viewer.PageController;
import com.renbefen.holyquran.viewer.QuranViewer;

/**
 * Mode 1 holds the settings that the overlay colour comes from; mode 6 watches the viewer's page
 * view size and shows one page upright, two side by side when wider than tall.
 */
public final class ThemeHolder implements PageController.SizeChangedObserver {
    public final int mode;
    public final Object source;

    public ThemeHolder(int mode) {
        // Only mode 1 gets a source here; mode 6 needs the two-argument constructor with the
        // viewer.
        this(mode, mode == 1 ? AppSettings2.getInstance() : null);
    }

    public ThemeHolder(int mode, Object source) {
        this.mode = mode;
        this.source = source;
    }

    /**
     * The brown overlay: light brown at level 0 down to dark brown at level 10.
     */
    public int getOverlayColor() {
        // The level is clamped to 0 through 10, and integer division steps each channel. Level 5
        // gives (112, 88, 81) and level 10 gives (62, 39, 35).
        int level = Math.max(0, Math.min(10, ((AppSettings2) source).overlayLevel));
        return Color.rgb(161 - level * 99 / 10, 136 - level * 97 / 10, 127 - level * 92 / 10);
    }

    @Override
    public void onSizeChanged(int width, int height) {
        // Other modes ignore size changes. For example, 1280 by 720 shows two pages, while 720 by
        // 1280 and a square view show one.
        if (mode == 6) {
            ((QuranViewer) source).pageView.setPagesShown(width > height ? 2 : 1);
        }
    }
}
