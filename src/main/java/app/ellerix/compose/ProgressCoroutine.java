/*
 * Suspend lambda that sets a shared Compose float state to 99 and completes without suspending.
 * The state object is captured at construction and handed to each copy that create builds, so
 * every run writes to the same MutableFloatState. ProgressLauncherCoroutine launches it.
 */
package app.ellerix.compose;

import androidx.compose.runtime.MutableFloatState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ProgressCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableFloatState progressState;

    public ProgressCoroutine(MutableFloatState progressState, Continuation continuation) {
        super(2, continuation);
        this.progressState = progressState;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        return new ProgressCoroutine(this.progressState, continuation);
    }

    @Override
    public Object invoke(Object value, Object continuationObj) {
        return ((ProgressCoroutine) create((CoroutineScope) value, (Continuation) continuationObj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object invokeSuspendval) {
        ResultKt.throwOnFailure(invokeSuspendval);
        // Writing a MutableFloatState notifies Compose, so readers of this state recompose with
        // the new value.
        this.progressState.setFloatValue(99.0f);
        return Unit.INSTANCE;
    }
}
