/*
 * A LifecycleOwner that also exposes its StartState, such as the one StartStopObserver updates.
 */
package app.lifecycle;

import androidx.lifecycle.LifecycleOwner;

import state.StartState;

public interface LifecycleOwnerHolder extends LifecycleOwner {
    StartState getState();
}
