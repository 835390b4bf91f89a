package app.ellerix.compose;

import analytics.tracking.AnalyticsLogger;

import continuation.Continuation2;

import coroutines.SuspendLambdaBase;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import scopes.RatingScope;

/**
 * Logs "picture_loading_start" once when run; it never suspends and keeps no state.
 */
public final class LogPictureStartCoroutine extends SuspendLambdaBase implements Function2 {

    public LogPictureStartCoroutine(Continuation2 continuation) {
        super(2, continuation);
    }

    @Override
    public Continuation2 create(Object value, Continuation2 continuation) {
        return new LogPictureStartCoroutine(continuation);
    }

    @Override
    public Object invoke(Object value, Object continuationObj) {
        // A fresh instance per call keeps separate runs independent.
        return ((LogPictureStartCoroutine) create((RatingScope) value, (Continuation2) continuationObj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object invokeSuspendVal) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result so the event is not logged after a failure.
        core.CoroutineUtils.throwOnFailure(invokeSuspendVal);
        AnalyticsLogger.logEvent("picture_loading_start");
        return Unit.INSTANCE;
    }
}
