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

/**
 * Dismisses the tips when isVisible is true, otherwise restarts the tips timer.
 */
public final class TipsVisibilityEffect extends SuspendLambdaBase implements Function2 {

    public final MutableState isVisible;
    public final MutableState tipsState;

    public TipsVisibilityEffect(MutableState isVisible, MutableState tipsState, Continuation2 continuation) {
        super(2, continuation);
        this.isVisible = isVisible;
        this.tipsState = tipsState;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        return new TipsVisibilityEffect(isVisible, tipsState, continuation);
    }

    @Override
    public final Object invoke(Object p, Object k) {
        RatingScope scope = (RatingScope) p;
        Continuation2 continuation = (Continuation2) k;
        // Runs a fresh copy once. The scope is not used.
        return ((TipsVisibilityEffect) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.checkResult(result);
        // isVisible must hold a Boolean. A null value throws when unboxed.
        boolean visible = (Boolean) isVisible.getValue();
        MutableState state = tipsState;
        // There is no suspension point, so this always finishes at once with Unit.
        if (visible) {
            ColorScreenKt.getStateValue(state).dismiss();
        } else {
            ExitDialogTimer timer = ColorScreenKt.getStateValue(state);
            // The flag is cleared before startTimer so the restarted timer is not treated as
            // dismissed.
            timer.dismissed = false;
            timer.startTimer();
        }
        return Unit.INSTANCE;
    }
}
