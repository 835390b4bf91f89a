package app.colorlist;

import analytics.tracking.AnalyticsLogger;

import intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import result.CoroutineUtils;

/**
 * Coroutine body that logs the "my_painting_show" event once per run and returns Unit without ever
 * suspending.
 */
public final class ShowPaintingSuspend extends suspend.SuspendLambdaBase implements Function2 {
    public ShowPaintingSuspend(coroutine.Continuation2 continuation) {
        super(2, continuation);
    }

    @Override
    public final coroutine.Continuation2 create(Object obj, coroutine.Continuation2 continuation) {
        return new ShowPaintingSuspend(continuation);
    }

    /**
     * Ignores the first argument and runs a fresh instance, so no state carries over between runs.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ShowPaintingSuspend showPaintingSuspend = new ShowPaintingSuspend((coroutine.Continuation2) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        return showPaintingSuspend.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Runs before logging, so if this throws, the event is not logged.
        CoroutineUtils.throwIfFailure(obj);
        AnalyticsLogger.logEvent("my_painting_show");
        return kotlin.Unit.INSTANCE;
    }
}
