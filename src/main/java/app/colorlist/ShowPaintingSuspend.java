/*
 * Coroutine body that logs the "my_painting_show" analytics event once and then completes with
 * Unit.
 */
package app.colorlist;

import analytics.tracking.AnalyticsLogger;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class ShowPaintingSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public ShowPaintingSuspend(kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ShowPaintingSuspend(continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Ignores its first argument and runs a fresh instance at once, so every call logs the
        // event again.
        return new ShowPaintingSuspend((kotlin.coroutines.Continuation) obj2).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure, so the event is logged only on a successful resume.
        ResultKt.throwOnFailure(obj);
        AnalyticsLogger.INSTANCE.logEvent("my_painting_show");
        return kotlin.Unit.INSTANCE;
    }
}
