/*
 * Handles keyboard editor actions for two screens, chosen by an action code fixed at construction
 * and a matching cast of the target activity. Code 0 serves NewBookmarkActivity: on Next it looks
 * up the entered page and moves focus to the selected title text, or shows an error and keeps
 * focus on an empty page field. Any other code serves PageSelector: on Done it hides the soft
 * keyboard, then jumps to the entered page.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.renbefen.holyquran.NewBookmarkActivity;
import com.renbefen.holyquran.PageSelector;
import com.renbefen.holyquran.R;

/**
 * Listener for keyboard editor actions in NewBookmarkActivity and PageSelector.
 */
public final class EditorActionListener implements  TextView.OnEditorActionListener {
    private final int action;
    private final androidx.appcompat.app.AppCompatActivity target;

    public EditorActionListener(androidx.appcompat.app.AppCompatActivity target, int action) {
        this.action = action;
        this.target = target;
    }
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        switch (action) {
            // NewBookmarkActivity:
            case 0:
                // The target must be a NewBookmarkActivity here, or the cast throws
                // ClassCastException.
                NewBookmarkActivity activity = (NewBookmarkActivity) target;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (!activity.pageInput.getText().toString().isEmpty()) {
                        activity.findPage();
                        activity.titleInput.selectAll();
                        activity.titleInput.requestFocus();
                    } else {
                        activity.showSnack(activity.getString(R.string.invalid_no));
                        activity.pageInput.requestFocus();
                    }
                }

                // Returns true for every action id, so the input method's default handling never
                // runs on this screen.
                return true;

            // PageSelector:
            default:
                final PageSelector selector = (PageSelector) target;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Hide keyboard
                    InputMethodManager imm = (InputMethodManager) selector.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(selector.pageInput.getWindowToken(), 0);
                    }
                    selector.goToEnteredPage();
                }

                // Returning false leaves the system's default handling of the action in place.
                return false;
        }
    }
}
