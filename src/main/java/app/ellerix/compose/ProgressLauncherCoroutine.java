package app.ellerix.compose;

import androidx.compose.runtime.MutableFloatState;

import continuation.Continuation2;

import coroutines.SuspendLambdaBase;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import scopes.RatingScope;

public final class ProgressLauncherCoroutine extends SuspendLambdaBase implements Function2 {

    public Object scope;
    public final MutableFloatState progressState;

    public ProgressLauncherCoroutine(MutableFloatState progressState, Continuation2 continuation) {
        super(2, continuation);
        this.progressState = progressState;
    }

    @Override
    public Continuation2 create(Object scope, Continuation2 continuation) {
        final ProgressLauncherCoroutine result = new ProgressLauncherCoroutine(this.progressState, continuation);
        result.scope = scope;
        return result;
    }

    @Override
    public Object invoke(Object value, Object continuationObj) {
        return ((ProgressLauncherCoroutine) create((RatingScope) value, (Continuation2) continuationObj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object flow) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        core.CoroutineUtils.throwOnFailure(flow);
        // Returns right after launching; the progress update runs in the child coroutine and is
        // not awaited here.
        builders.CoroutineLauncher.launch((RatingScope) this.scope, null, 0, new ProgressCoroutine(this.progressState, null), 3);
        return Unit.INSTANCE;
    }
}
