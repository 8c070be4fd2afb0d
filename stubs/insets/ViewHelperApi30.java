// Stand-in for the core library's API 30 window-insets helper (not served under this name): keeps its view.
package insets;

import android.view.View;

public final class ViewHelperApi30 {
    public final int kind;
    public View view;

    public ViewHelperApi30(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }
}
