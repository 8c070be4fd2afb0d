/*
 * Continuation for StateMachine.readData. Resuming stores the result, sets the top bit of
 * resultState and calls readData again with this object. Only readData uses the spilledStore and
 * spilledValue fields.
 */
package app.watch;

import continuations.BaseContinuation;

public final class ForwardingContinuation extends BaseContinuation {
    public Object result;
    public int resultState;
    public StateMachine spilledStore;
    public int spilledValue;
    public final StateMachine stateMachine;

    public ForwardingContinuation(StateMachine stateMachine, BaseContinuation continuation) {
        super(continuation);
        this.stateMachine = stateMachine;
    }

    @Override // continuations.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.stateMachine.readData(this);
    }
}
