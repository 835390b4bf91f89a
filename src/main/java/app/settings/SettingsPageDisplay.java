/*
 * Suspend lambda for the settings page. Invoking it builds a fresh instance and runs its body at
 * once.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import analytics.tracking.AnalyticsLogger;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

// Logs the "settings_page_display" event when it runs.
public final class SettingsPageDisplay extends SuspendLambda implements Function2<Object, Object, Object> {
    public SettingsPageDisplay(Continuation completion) {
        // Arity 2 matches the Function2 interface.
        super(2, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SettingsPageDisplay(completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call runs on a new instance, so no state carries over between invocations. Unit is
        // passed only to satisfy invokeSuspend's parameter.
        return new SettingsPageDisplay((Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume value is rethrown here, before anything is logged.
        ResultKt.throwOnFailure(result);
        AnalyticsLogger.INSTANCE.logEvent("settings_page_display");
        return Unit.INSTANCE;
    }
}
