/*
 * Continuation frame for BillingManager.queryInAppProducts. It stores the resumed value, sets the
 * top bit of label, then re-enters queryInAppProducts with the same owner and itself as the frame.
 */
package app.billing;

public final class ProcessContinuation extends coroutine.ContinuationBase {
    public final BillingManager owner;
    public Object result;
    public BillingManager helper;
    public int label;

    public ProcessContinuation(BillingManager billingManager, continuation.Continuation2 continuation2) {
        super(continuation2);
        this.owner = billingManager;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        this.label |= Integer.MIN_VALUE;
        return BillingManager.queryInAppProducts(this.owner, this);
    }
}
