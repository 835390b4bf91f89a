/*
 * Holds resume state for AdWrapper.load, with slots for an object and a Mutex; invokeSuspend saves
 * the result, sets the sign bit of label and re-enters load with itself.
 */
package datastore;

import continuations.Continuation;
import coroutines.ContinuationBase;
import sync.Mutex;

public final class ReadContinuation extends ContinuationBase {
    public Object L$0;
    public Mutex L$1;
    public Object result;
    public int label;
    public final AdWrapper this$0;

    public ReadContinuation(AdWrapper adWrapper, Continuation continuation) {
        super(continuation);
        this.this$0 = adWrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(this);
    }
}
