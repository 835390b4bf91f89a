package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import analytics.tracking.AnalyticsLogger;
import coroutinebase.SuspendLambdaBase;
import coroutines.Continuation2;
import coroutineutil.CoroutineUtils;
import intrinsics.CoroutineSingletons;

// Logs the "settings_page_display" event when it runs.
public final class SettingsPageDisplay extends SuspendLambdaBase implements Function2 {
    public SettingsPageDisplay(Continuation2 completion) {
        super(2, completion);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new SettingsPageDisplay(completion);
    }

    /**
     * Builds a fresh instance on each call and runs it at once. The body never suspends, so the
     * result is always Unit.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        return new SettingsPageDisplay((Continuation2) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in result is rethrown here, so the event is not logged.
        CoroutineUtils.throwOnFailure(result);
        AnalyticsLogger.logEvent("settings_page_display");
        return Unit.INSTANCE;
    }
}
