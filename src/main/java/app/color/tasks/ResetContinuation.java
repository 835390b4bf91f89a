/*
 * Resume frame for ColorRepository.loadAllEntities. It records the resume value and the state
 * label, then calls that method again with itself as the continuation.
 */
package app.color.tasks;

import coroutinebase.ContinuationBase;
import coroutines.Continuation2;

public final class ResetContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final ColorRepository owner;

    public ResetContinuation(ColorRepository colorRepository, Continuation2 completion) {
        super(completion);
        this.owner = colorRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, and the lower bits keep the state.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadAllEntities(this);
    }
}
