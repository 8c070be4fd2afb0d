/*
 * Routes clicks on the bookmarks screen by an action code fixed at construction. Code 0 starts
 * NewBookmarkActivity through the screen's addLauncher, so the result returns to that launcher's
 * callback rather than to onActivityResult. Any other code closes the screen with finish().
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.renbefen.holyquran.Bookmarks;
import com.renbefen.holyquran.NewBookmarkActivity;

/**
 * Listener for bookmark actions (add new, back).
 */
public final class BookmarkActionListener implements View.OnClickListener {
    /**
     * Only 0 selects adding; every other value falls into the default branch and means back.
     */
    private final int action;
    private final Bookmarks bookmarks;

    public BookmarkActionListener(Bookmarks bookmarks, int action) {
        this.action = action;
        this.bookmarks = bookmarks;
    }

    public final void onClick(View v) {
        Bookmarks bookmarks;

        switch (action) {
            // ADD_NEW
            case 0:
                bookmarks = this.bookmarks;
                // Open activity to add new bookmark
                Intent intent = new Intent(bookmarks, NewBookmarkActivity.class);
                bookmarks.addLauncher.launch(intent);
                return;

            // BACK
            default:
                bookmarks = this.bookmarks;
                // Go back to previous screen
                bookmarks.finish();
                return;
        }
    }
}
