package app.paint;

import android.os.Bundle;

import analytics.tracking.AnalyticsLogger;
import common.TimeFormatter;
import continuation.Continuation2;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import lambdas.SuspendLambdaBase;
import runtime.CoroutineUtils;
import runtime.ImpossibleStateException;
import scope.RatingScope;

/**
 * Logs the current network status once under "paint_network_status".
 */
public final class InternetStatusReporter extends SuspendLambdaBase implements Function2 {

    public InternetStatusReporter(Continuation2 continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        return new InternetStatusReporter(continuation);
    }

    @Override
    public final Object invoke(Object p, Object k) {
        RatingScope scope = (RatingScope) p;
        Continuation2 continuation = (Continuation2) k;
        // Runs a new copy once. The scope is not used.
        return new InternetStatusReporter(continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.checkResult(result);
        // The mapping below depends on the enum's declaration order, so reordering its constants
        // changes the logged codes.
        int ordinal = TimeFormatter.getNetworkStatus().ordinal();
        // 把网络状态映射为上报用的编号
        int code = 0;
        // Ordinals map as 0→6, 1→4, 2/6/7→5, 3→1, 4→2, 5→3. Any other ordinal throws.
        switch (ordinal) {
            case 0: {
                code = 6;
                break;
            }
            case 1: {
                code = 4;
                break;
            }
            case 2:
            case 6:
            case 7: {
                code = 5;
                break;
            }
            case 3: {
                code = 1;
                break;
            }
            case 4: {
                code = 2;
                break;
            }
            case 5: {
                code = 3;
                break;
            }
            default:
                throw new ImpossibleStateException();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("internet_access", code);
        AnalyticsLogger.logEvent(bundle, "paint_network_status");
        return Unit.INSTANCE;
    }
}
