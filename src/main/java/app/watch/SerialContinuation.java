/*
 * Continuation for StateMachine.readAndInit. Resuming stores the result in value, sets the top bit
 * of label and calls readAndInit with this object and false. The other fields are for
 * readAndInit's own use; this class sets none of them.
 */
package app.watch;

import continuations.BaseContinuation;

import internal.ValueRef;

import java.io.Serializable;

public final class SerialContinuation extends BaseContinuation {
    public boolean flag;
    public Serializable key;
    public ValueRef ref;
    public int count;
    public Object lock;
    public Object owner;
    public final StateMachine stateMachine;
    public Object value;
    public int label;

    public SerialContinuation(StateMachine stateMachine, BaseContinuation continuation) {
        super(continuation);
        this.stateMachine = stateMachine;
    }

    @Override // continuations.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return StateMachine.readAndInit(this.stateMachine, false, this);
    }
}
