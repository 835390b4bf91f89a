/*
 * Resume frame for GlLayer.emit. It records the resume value and the state label, sets the label's
 * sign bit to flag the resume, and calls emit again with itself.
 */
package app.image2;

import coroutinebase.ContinuationBase;
import coroutines.Continuation2;

public final class EmitContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final GlLayer owner;

    public EmitContinuation(GlLayer glLayer, Continuation2 completion) {
        super(completion);
        this.owner = glLayer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
