/*
 * Thin base activity that hands a layout toolbar to AppCompat as the support action bar and reads
 * it back.
 */
package app.base;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Base activity of the screens: holds the toolbar that serves as the screen's action bar.
 */
public class DialogHost extends AppCompatActivity {

    public final void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /**
     * This is null when neither setToolbar nor the theme has given the screen an action bar.
     */
    public final ActionBar getTitleBar() {
        return getSupportActionBar();
    }
}
