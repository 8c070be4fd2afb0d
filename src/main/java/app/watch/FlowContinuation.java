/*
 * Continuation for a suspending GuardedAction.run call. On resume it stores the result, sets the
 * top bit of resultState and calls run on the same action with itself. spilledAction and
 * spilledLock are left for run; this class never touches them.
 */
package app.watch;

import actions.GuardedAction;

import continuations.BaseContinuation;

import locks.AsyncLock;

public final class FlowContinuation extends BaseContinuation {
    public Object result;
    public int resultState;
    public GuardedAction spilledAction;
    public AsyncLock spilledLock;
    public final GuardedAction action;

    public FlowContinuation(GuardedAction guardedAction, BaseContinuation continuation) {
        super(continuation);
        this.action = guardedAction;
    }

    @Override // continuations.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.action.run(this);
    }
}
