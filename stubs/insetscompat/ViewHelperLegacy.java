// Stand-in for the core library's pre-API 30 window-insets helper (not served under this name): keeps its view.
package insetscompat;

import android.view.View;

public final class ViewHelperLegacy {
    public final int kind;
    public final View view;

    public ViewHelperLegacy(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }
}
