/*
 * Holds resume state for VisibilityReset.reset; invokeSuspend saves the result, sets the sign bit
 * of label and re-enters reset with two null arguments and itself.
 */
package datastore;

import continuations.Continuation;
import coroutines.ContinuationBase;

public final class UpdateContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final VisibilityReset this$0;

    public UpdateContinuation(VisibilityReset visibilityReset, Continuation continuation) {
        super(continuation);
        this.this$0 = visibilityReset;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.reset(null, null, this);
    }
}
