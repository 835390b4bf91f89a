/*
 * Implements a two-argument suspend lambda whose first argument is a String: invoke builds a fresh
 * instance via create, which stores that argument in L$0, then runs invokeSuspend with Unit.
 */
package datastore;

import common.CoroutineUtils;
import continuations.Continuation;
import coroutines.SuspendLambdaBase;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EnvironmentLambda extends SuspendLambdaBase implements Function2 {
    public Object L$0;

    public EnvironmentLambda(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EnvironmentLambda environmentLambda = new EnvironmentLambda(continuation);
        environmentLambda.L$0 = obj;
        return environmentLambda;
    }

    @Override
    public final Object invoke(Object str, Object continuation) {
        return ((EnvironmentLambda) create((String) str, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here; otherwise the body reads the stored String
        // and finishes at once with Unit, never returning the suspended marker.
        CoroutineUtils.throwOnFailure(obj);
        String str = (String) this.L$0;
        return Unit.INSTANCE;
    }
}
