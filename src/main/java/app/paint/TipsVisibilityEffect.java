/*
 * Coroutine body that applies the isVisible flag to the tips timer in tipsState. True dismisses
 * the timer, while false clears its dismissed flag through setDismissed and starts it again. It
 * finishes in one step and returns Unit.
 */
package app.paint;

import androidx.compose.runtime.MutableState;

import app.ellerix.compose.ExitDialogTimer;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TipsVisibilityEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState isVisible;
    public final MutableState tipsState;

    public TipsVisibilityEffect(MutableState isVisible, MutableState tipsState, Continuation continuation) {
        super(2, continuation);
        this.isVisible = isVisible;
        this.tipsState = tipsState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new TipsVisibilityEffect(isVisible, tipsState, continuation);
    }

    @Override
    public final Object invoke(Object p, Object k) {
        Continuation continuation = (Continuation) k;
        // A fresh instance holding the same states and the new continuation runs the body; the
        // first argument only goes to create.
        return ((TipsVisibilityEffect) create(p, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        boolean visible = (Boolean) isVisible.getValue();
        MutableState state = tipsState;
        if (visible) {
            ColorScreenKt.getStateValue(state).dismiss();
        } else {
            ExitDialogTimer timer = ColorScreenKt.getStateValue(state);
            timer.setDismissed(false);
            timer.startTimer();
        }
        return Unit.INSTANCE;
    }
}
