package app.billing;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Coroutine exception handler registered under CoroutineExceptionHandler.Key. Both variants only touch the
 * exception's class and then swallow it, so a null exception throws NullPointerException.
 */
public final class SwitchingExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final int variant;

    public SwitchingExceptionHandler(int n) {
        super(CoroutineExceptionHandler.Key);
        this.variant = n;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        switch (variant) {
            case 0:
                exception.getClass();
                return;
            default:
                exception.getClass();
                return;
        }
    }
}
