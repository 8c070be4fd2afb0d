/*
 * Intercepts taps on a RecyclerView. A gesture detector that reports only single-tap-ups decides
 * when a tap has ended; then the view under the point is found and clicked directly. The intercept
 * and touch callbacks both feed the same detector, so it sees the whole gesture.
 */
package app.ui.touch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a tap on a list row into a click on that row (or on the row's own button under the tap).
 * Long presses stay with the row itself.
 */
public final class ItemClickListener implements RecyclerView.OnItemTouchListener {
    public final GestureDetector tapDetector;

    public ItemClickListener(Context context) {
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                // Returning true makes onTouchEvent report true on the up event of a tap.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView list, MotionEvent event) {
        View row = list.findChildViewUnder(event.getX(), event.getY());
        // The detector sees every event, even when no row is under the finger, so its gesture
        // state stays complete.
        if (tapDetector.onTouchEvent(event) && row != null) {
            // The point is converted to row coordinates. For example, a tap at (500, 340) on a row
            // whose top is 300 and left is 0 becomes (500, 40).
            clickedView(row, event.getX() - row.getLeft(), event.getY() - row.getTop()).performClick();
            // Returning true lets the list take the gesture, so the row receives a cancel rather
            // than handling its own click.
            return true;
        }
        return false;
    }

    /**
     * The innermost clickable view under the point (relative to view), else view itself: a tap on
     * a row's own button is that button's click.
     */
    static View clickedView(View view, float x, float y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are scanned last to first, since later children are drawn on top.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && x >= child.getLeft() && x < child.getRight()
                        && y >= child.getTop() && y < child.getBottom()) {
                    View inner = clickedView(child, x - child.getLeft(), y - child.getTop());
                    // A non-clickable hit falls through to the children beneath it, and finally to
                    // the view itself.
                    if (inner.isClickable()) {
                        return inner;
                    }
                }
            }
        }
        return view;
    }

    @Override
    public void onTouchEvent(RecyclerView list, MotionEvent event) {
        // Keeps the detector fed after an intercept.
        tapDetector.onTouchEvent(event);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
        // The rows need no intercept changes.
    }
}
