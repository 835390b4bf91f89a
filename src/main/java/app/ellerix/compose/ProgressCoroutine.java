package app.ellerix.compose;

import androidx.compose.runtime.MutableFloatState;

import continuation.Continuation2;

import coroutines.SuspendLambdaBase;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import scopes.RatingScope;

/**
 * Sets progressState to 99 and finishes without ever suspending.
 */
public final class ProgressCoroutine extends SuspendLambdaBase implements Function2 {

    public final MutableFloatState progressState;

    public ProgressCoroutine(MutableFloatState progressState, Continuation2 continuation) {
        super(2, continuation);
        this.progressState = progressState;
    }

    @Override
    public Continuation2 create(Object value, Continuation2 continuation) {
        return new ProgressCoroutine(this.progressState, continuation);
    }

    @Override
    public Object invoke(Object value, Object continuationObj) {
        // Each call builds a fresh instance, so concurrent invocations do not share continuation
        // state.
        return ((ProgressCoroutine) create((RatingScope) value, (Continuation2) continuationObj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object invokeSuspendval) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before any state is changed.
        core.CoroutineUtils.throwOnFailure(invokeSuspendval);
        this.progressState.setFloatValue(99.0f);
        return Unit.INSTANCE;
    }
}
