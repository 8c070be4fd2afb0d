/*
 * One click listener shared by several close controls. Whatever its control number, every control
 * finishes the activity it was given, without setting a result.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

/**
 * Click listener of a close control: 4 Help's toolbar, 5 IntroHome's skip/finish button, 9
 * PageSettings' back button, 10 SurahIndex's toolbar. Each closes its screen.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final int control;
    public final Activity activity;

    public CloseClickListener(int control, Activity activity) {
        this.control = control;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Finishing returns to whatever screen lies below in the back stack.
        activity.finish();
    }
}
