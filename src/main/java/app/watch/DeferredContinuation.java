/*
 * Continuation for a suspending StateMachine.readState call. On resume it stores the result, sets
 * the top bit (Integer.MIN_VALUE) of resultState and calls readState again with itself. This class
 * only writes result and resultState; its other fields are left for readState.
 */
package app.watch;

import continuations.BaseContinuation;

import coroutines.Continuation;

public final class DeferredContinuation extends BaseContinuation {
    public boolean spilledFlag;
    public Object result;
    public int resultState;
    public StateMachine spilledStore;
    public ResultState spilledState;
    public final StateMachine stateMachine;

    public DeferredContinuation(StateMachine stateMachine, Continuation continuation) {
        super(continuation);
        this.stateMachine = stateMachine;
    }

    @Override // continuations.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return StateMachine.readState(this.stateMachine, false, this);
    }
}
