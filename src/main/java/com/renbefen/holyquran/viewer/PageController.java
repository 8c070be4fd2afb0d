/*
 * The page view keeps the current index, asks its PageProvider for bitmaps in onDraw and turns
 * pages on horizontal swipes. A SizeChangedObserver hears each size change and can set how many
 * pages are shown. Every index change also writes the 1-based current page into the app settings.
 * Pause and resume empty the provider's cache so colours are redrawn.
 */
package com.renbefen.holyquran.viewer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.common.SoundPlayer;
import app.provider.PageProvider;
import app.settings.AppSettings2;

/**
 * The reader's page view. The published build used an OpenGL page-curl view here; that renderer
 * is not rebuilt. This plain view draws the current page from its provider (two side by side when
 * the observer asks for it) and turns pages with a horizontal swipe. Page reflection, the curl's
 * back face, has nothing to draw here: the setting is only stored and announced.
 */
public class PageController extends View {

    /**
     * Told the view's new size, so it can choose how many pages to show.
     */
    public interface SizeChangedObserver {
        void onSizeChanged(int width, int height);
    }

    /**
     * While this is null, page turns stay silent.
     */
    public SoundPlayer soundPlayer;
    public PageProvider pageProvider;
    public SizeChangedObserver sizeObserver;
    /**
     * 0-based, and kept between 0 and the last page by setCurrentIndex.
     */
    public int currentIndex;
    /**
     * Pages shown side by side: 1 or 2.
     */
    public int pagesShown = 1;
    /**
     * X of the last down event, compared with the up event's X to detect a swipe.
     */
    private float downX;

    public PageController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageProvider(PageProvider provider) {
        pageProvider = provider;
        invalidate();
    }

    public void setSizeChangedObserver(SizeChangedObserver observer) {
        sizeObserver = observer;
    }

    public void setPagesShown(int pages) {
        // Must be at least 1, since onDraw divides the width by it.
        pagesShown = pages;
        invalidate();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Shows the page at this 0-based index, kept within the book, and keeps the 1-based current
     * page of the settings in step.
     */
    public void setCurrentIndex(int index) {
        // Without a provider the last index is 0, so every index maps to 0. With 552 pages, 600
        // becomes 551 and the settings page becomes 552.
        int last = pageProvider == null ? 0 : pageProvider.getPageCount() - 1;
        currentIndex = Math.max(0, Math.min(index, last));
        AppSettings2.getInstance().currentPage = currentIndex + 1;
        invalidate();
    }

    /**
     * Moves step pages on (negative: back), with the turn sound. Returns false at either end of
     * the book, where nothing changes.
     */
    public boolean turnPage(int step) {
        int next = currentIndex + step;
        // Checked before moving, so no sound plays at either end.
        if (pageProvider == null || next < 0 || next >= pageProvider.getPageCount()) {
            return false;
        }
        // setCurrentIndex redraws and updates the settings.
        setCurrentIndex(next);
        if (soundPlayer != null) {
            soundPlayer.play();
        }
        return true;
    }

    public void onPause() {
        if (pageProvider != null) {
            // Drops all cached bitmaps, so the next draw uses the current colours.
            pageProvider.clear();
        }
    }

    /**
     * Redraws the pages with the current colours.
     */
    public void onResume() {
        onPause();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // The observer is told after the view has its new size, so a change of pagesShown redraws
        // at that size.
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (sizeObserver != null) {
            sizeObserver.onSizeChanged(width, height);
        }
    }

    /**
     * The book reads right to left: a swipe to the right brings the next page, a swipe to the
     * left the previous one.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // Claiming the down event is needed to receive the matching up.
                return true;
            case MotionEvent.ACTION_UP:
                float distance = event.getX() - downX;
                // Moves shorter than the touch slop count as taps and turn nothing. The turn
                // happens on release, once per gesture.
                if (Math.abs(distance) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    turnPage(distance > 0 ? 1 : -1);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing before the first layout or without a provider.
        if (pageProvider == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Each slot gets an equal share of the width, so a 1080-wide view with two pages gives 540
        // per page; an odd pixel is dropped.
        int width = getWidth() / pagesShown;
        for (int slot = 0; slot < pagesShown; slot++) {
            // With two pages the current one is on the right and the next one on its left.
            int index = currentIndex + pagesShown - 1 - slot;
            // When the current page is the last one, the left slot's index is past the end and
            // that slot stays empty.
            if (index < pageProvider.getPageCount()) {
                // The provider caches per index and slot size, so redraws reuse the bitmap.
                canvas.drawBitmap(pageProvider.getPage(index, width, getHeight()), slot * width, 0, null);
            }
        }
    }
}
