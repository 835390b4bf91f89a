/*
 * Continuation frame for BillingManager.querySubscriptions. It stores the resumed value, sets the
 * top bit of label, then re-enters querySubscriptions with the same owner and itself as the frame.
 */
package app.billing;

public final class PurchaseContinuation extends coroutine.ContinuationBase {
    public final BillingManager owner;
    public Object result;
    public BillingManager helper;
    public int label;

    public PurchaseContinuation(BillingManager billingManager, continuation.Continuation2 continuation2) {
        super(continuation2);
        this.owner = billingManager;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        this.label |= Integer.MIN_VALUE;
        return BillingManager.querySubscriptions(this.owner, this);
    }
}
