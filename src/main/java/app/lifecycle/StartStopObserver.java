/*
 * Keeps a StartState's started flag in step with a lifecycle. ON_START sets it true, ON_STOP sets
 * it false, and every other event leaves it unchanged. The state is fixed at construction, and
 * NullChecks runs on each event before the flag is touched.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import internal.NullChecks;

import state.StartState;

public final class StartStopObserver implements LifecycleEventObserver {
    public final StartState state;

    public StartStopObserver(StartState startState) {
        this.state = startState;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        StartState startState = this.state;
        NullChecks.checkParameter("this$0", startState);
        if (event == Lifecycle.Event.ON_START) {
            startState.started = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            startState.started = false;
        }
    }
}
