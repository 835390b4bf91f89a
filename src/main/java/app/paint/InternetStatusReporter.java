/*
 * Coroutine body that reports the current network type to analytics. It reads SessionInfo's
 * network type, turns the enum ordinal into a small integer code and logs it under the event
 * paint_network_status with the key internet_access. It runs to completion without suspending and
 * returns Unit.
 */
package app.paint;

import android.os.Bundle;

import analytics.tracking.AnalyticsLogger;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import util.SessionInfo;

public final class InternetStatusReporter extends SuspendLambda implements Function2<Object, Object, Object> {

    public InternetStatusReporter(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new InternetStatusReporter(continuation);
    }

    @Override
    public final Object invoke(Object p, Object k) {
        CoroutineScope scope = (CoroutineScope) p;
        Continuation continuation = (Continuation) k;
        // The scope argument is not used; a fresh instance bound to the given continuation runs
        // the body once with Unit as its input.
        return new InternetStatusReporter(continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        int ordinal = SessionInfo.INSTANCE.networkType().ordinal();
        // 把网络状态映射为上报用的编号
        int code = 0;
        // Ordinals map as 0 to 6, 1 to 4, 3 to 1, 4 to 2 and 5 to 3, while 2, 6 and 7 all give 5;
        // for example ordinal 4 logs internet_access as 2.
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
            // Any ordinal above 7 throws here, so a new network type constant needs its own case.
            default:
                throw new NoWhenBranchMatchedException();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("internet_access", code);
        AnalyticsLogger.INSTANCE.logEventWithBundle(bundle, "paint_network_status");
        return Unit.INSTANCE;
    }
}
