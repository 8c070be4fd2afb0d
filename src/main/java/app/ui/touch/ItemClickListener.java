package app.ui.touch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a tap on a list row into a click on that row. Long presses stay with the row itself.
 */
public final class ItemClickListener implements RecyclerView.OnItemTouchListener {
    public final GestureDetector tapDetector;

    public ItemClickListener(Context context) {
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView list, MotionEvent event) {
        View row = list.findChildViewUnder(event.getX(), event.getY());
        if (tapDetector.onTouchEvent(event) && row != null) {
            row.performClick();
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView list, MotionEvent event) {
        tapDetector.onTouchEvent(event);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
        // The rows need no intercept changes.
    }
}
