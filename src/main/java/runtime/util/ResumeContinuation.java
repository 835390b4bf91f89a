/*
 * Passes a coroutine job's final outcome to a wrapped Continuation2. handleCompletion resumes it
 * directly, and resumeOnDispatch resumes it through its intercepted form.
 */
package runtime.util;

import kotlin.coroutines.CoroutineContext;

import continuation.Continuation2;
import coroutine.BuildFlags;
import coroutine.CoroutineJob;
import coroutine.StateResults;
import frames.ClickableDelayModifier;
import intercept.ContinuationInterceptors;

public class ResumeContinuation extends CoroutineJob implements ClickableDelayModifier {
    public final Continuation2 delegate;

    public ResumeContinuation(CoroutineContext context, Continuation2 delegate) {
        super(context, true);
        this.delegate = delegate;
    }

    @Override
    public void handleCompletion(Object outcome) {
        Object result = StateResults.toResult(outcome);
        delegate.resumeWith(result);
    }

    @Override
    public final ClickableDelayModifier getCallerFrame() {
        Continuation2 cont = delegate;
        // Only a delegate that is itself a ClickableDelayModifier counts as the caller frame; any
        // other delegate gives null.
        return cont instanceof ClickableDelayModifier ? (ClickableDelayModifier) cont : null;
    }

    @Override
    public void resumeOnDispatch(Object result) {
        Object value = StateResults.toResult(result);
        // Unlike handleCompletion, this resumes the intercepted delegate via
        // BuildFlags.dispatchResume, so resumption passes through the delegate's interceptor
        // instead of calling resumeWith directly.
        BuildFlags.dispatchResume(ContinuationInterceptors.intercepted(delegate), value, null);
    }

    @Override
    public final boolean isSafeToDispatch() {
        return true;
    }
}
