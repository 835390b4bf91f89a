/*
 * Suspend lambda that starts ProgressCoroutine as a child job in the scope it is invoked with,
 * passing on the same float state, and returns without waiting for the child. create stores the
 * receiver scope on the new copy and invokeSuspend reads it back, so an instance must come from
 * create before its body runs.
 */
package app.ellerix.compose;

import androidx.compose.runtime.MutableFloatState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ProgressLauncherCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Receiver CoroutineScope, set by create and held as Object.
     */
    public Object scope;
    public final MutableFloatState progressState;

    public ProgressLauncherCoroutine(MutableFloatState progressState, Continuation continuation) {
        super(2, continuation);
        this.progressState = progressState;
    }

    @Override
    public Continuation create(Object scope, Continuation continuation) {
        final ProgressLauncherCoroutine result = new ProgressLauncherCoroutine(this.progressState, continuation);
        result.scope = scope;
        return result;
    }

    @Override
    public Object invoke(Object value, Object continuationObj) {
        return ((ProgressLauncherCoroutine) create((CoroutineScope) value, (Continuation) continuationObj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object flow) {
        ResultKt.throwOnFailure(flow);
        // launch calls create on the lambda with its own completion, so the null continuation
        // given here is never resumed; DEFAULT start schedules the child right away.
        BuildersKt.launch((CoroutineScope) this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProgressCoroutine(this.progressState, null));
        return Unit.INSTANCE;
    }
}
