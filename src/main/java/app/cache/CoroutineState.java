/*
 * Holds the suspended state of DrawableLoader.load: the public fields keep values across
 * suspension, and invokeSuspend stores the resumed result, flags the label, then calls load again
 * with this same object.
 */
package app.cache;

public final class CoroutineState extends coroutine.ContinuationBase {
    public Object data;
    public sync.SemaphorePermit stream;
    public Object result;
    public int label;

    public final DrawableLoader owner;

    public CoroutineState(DrawableLoader owner, continuation.Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // Sign bit marks this call as a resumption.
        label |= Integer.MIN_VALUE;
        return owner.load(this);
    }
}
