/*
 * Suspend lambda whose body logs the "picture_loading_start" analytics event and then completes.
 * invoke makes a fresh instance through create for the given continuation and runs it immediately,
 * so each call logs again; the CoroutineScope receiver is cast but not otherwise used.
 */
package app.ellerix.compose;

import analytics.tracking.AnalyticsLogger;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LogPictureStartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public LogPictureStartCoroutine(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        return new LogPictureStartCoroutine(continuation);
    }

    @Override
    public Object invoke(Object value, Object continuationObj) {
        return ((LogPictureStartCoroutine) create((CoroutineScope) value, (Continuation) continuationObj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object invokeSuspendVal) {
        // ResultKt.throwOnFailure rethrows when the resumed value is a failed Result, so nothing
        // is logged in that case.
        ResultKt.throwOnFailure(invokeSuspendVal);
        AnalyticsLogger.INSTANCE.logEvent("picture_loading_start");
        return Unit.INSTANCE;
    }
}
