/*
 * Holds resume state for ConfigLoader.load: invokeSuspend saves the result, sets the sign bit of
 * label and calls load again with this continuation.
 */
package datastore;

import continuations.Continuation;
import coroutines.ContinuationBase;

public final class LoadContinuation extends ContinuationBase {
    public int label;
    public ConfigLoader L$0;
    public Object result;
    public final ConfigLoader this$0;

    public LoadContinuation(ConfigLoader configLoader, Continuation continuation) {
        super(continuation);
        this.this$0 = configLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit changes, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(this);
    }
}
