/*
 * Suspend lambda that, when run with a RatingScope, sends one EXPLODE event to the controller's
 * event sink and completes without suspending. invoke builds a fresh copy bound to the given
 * continuation through create, then runs its body at once. The controller is the only state
 * carried from copy to copy.
 */
package app.ellerix.compose;

import app.ripple.ExplosionController;
import app.ripple.ExplosionEvent;

import continuation.Continuation2;

import coroutines.SuspendLambdaBase;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import scopes.RatingScope;

public final class ExplosionEffectLambda extends SuspendLambdaBase implements Function2 {

    public final ExplosionController controller;

    public ExplosionEffectLambda(ExplosionController controller, Continuation2 continuation) {
        super(2, continuation);
        this.controller = controller;
    }

    @Override
    public Continuation2 create(Object value, Continuation2 continuation) {
        return new ExplosionEffectLambda(this.controller, continuation);
    }

    @Override
    public Object invoke(Object value, Object continuationObj) {
        // The cast to RatingScope throws ClassCastException for any other receiver type.
        return ((ExplosionEffectLambda) create((RatingScope) value, (Continuation2) continuationObj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        core.CoroutineUtils.throwOnFailure(result);
        this.controller.eventSink.dispatch(ExplosionEvent.EXPLODE);
        return Unit.INSTANCE;
    }
}
