/*
 * Parentless continuation frame for BillingConnectionKt.awaitConnection. It saves the resumed
 * value, sets label's top bit and re-enters awaitConnection with a null first argument.
 */
package app.billing;

public final class SuspendContinuation extends coroutine.ContinuationBase {
    public Object result;
    public Object state;
    public state.StateHolder caller;
    public int label;

    protected SuspendContinuation() {
        super(null);
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        this.label |= Integer.MIN_VALUE;
        return BillingConnectionKt.awaitConnection(null, this);
    }
}
