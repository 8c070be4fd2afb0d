/*
 * Handles results returned to the bookmarks screen, choosing the handler by an action code fixed
 * at construction. Code 2 shows a snackbar reporting whether the add flow returned RESULT_OK.
 * Every other code treats the result as coming from the delete flow and, on RESULT_OK only,
 * removes the bookmark named by the returned id and index extras.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.renbefen.holyquran.Bookmarks;

/**
 * Handles activity results returned to the bookmarks screen.
 */
public final class BookmarkResultCallback implements ActivityResultCallback {
    /**
     * Any value except 2 reaches the default branch, so it selects delete handling.
     */
    private final int action;
    public final Bookmarks bookmarks;

    public BookmarkResultCallback(Bookmarks bookmarks, int action) {
        this.action = action;
        this.bookmarks = bookmarks;
    }

    @Override
    public void onActivityResult(Object oResult) {
        ActivityResult result;
        Intent data;

        switch (action) {
            // handleDeleteResult:
            default:
                result = (ActivityResult) oResult;

                // Handle result from delete bookmark activity
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // Bookmark was deleted successfully
                    data = result.getData();

                    // Remove the bookmark from the list
                    String id = data.getStringExtra("delete_id");
                    // A RESULT_OK result must carry data, since getData() is used without a null
                    // check; both extras are passed to deleteBookmark as strings, unchanged.
                    String index = data.getStringExtra("delete_index");
                    bookmarks.deleteBookmark(id, index);
                }
                return;

            // handleAddResult:
            case 2:
                result = (ActivityResult) oResult;

                // Any other code, such as RESULT_CANCELED, passes false, so the snackbar reports
                // failure.
                boolean success = (result.getResultCode() == Activity.RESULT_OK);
                // Show success/failure message
                bookmarks.showSnackbar(1, success);
                return;
        }
    }
}
