/*
 * Coroutine body that syncs the tips timer held in tipsState with the Boolean in isVisible. When
 * visible, the timer is dismissed; otherwise its dismissed field is cleared and the timer
 * restarted. It mirrors StateHolder's onAdShown and onAdClosed and returns Unit without
 * suspending.
 */
package app.paint;

import androidx.compose.runtime.MutableState;

import continuation.Continuation2;
import app.ellerix.compose.ExitDialogTimer;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import lambdas.SuspendLambdaBase;
import runtime.CoroutineUtils;
import scope.RatingScope;

public final class TipsDismissEffect extends SuspendLambdaBase implements Function2 {

    public final MutableState isVisible;
    public final MutableState tipsState;

    public TipsDismissEffect(MutableState isVisible, MutableState tipsState, Continuation2 continuation) {
        super(2, continuation);
        this.isVisible = isVisible;
        this.tipsState = tipsState;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        // Each run gets a new instance carrying the same two states and the supplied continuation.
        return new TipsDismissEffect(isVisible, tipsState, continuation);
    }

    @Override
    public final Object invoke(Object p, Object k) {
        RatingScope scope = (RatingScope) p;
        Continuation2 continuation = (Continuation2) k;
        // The scope is only passed on to create; the body then runs once with Unit as its input.
        return ((TipsDismissEffect) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.checkResult(result);
        // isVisible must hold a Boolean, since a null value fails when it is unboxed here.
        boolean visible = (Boolean) isVisible.getValue();
        MutableState state = tipsState;
        if (visible) {
            ColorScreenKt.getStateValue(state).dismiss();
        } else {
            ExitDialogTimer timer = ColorScreenKt.getStateValue(state);
            timer.dismissed = false;
            timer.startTimer();
        }
        return Unit.INSTANCE;
    }
}
