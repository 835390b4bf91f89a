/*
 * Writes one preference inside a MutablePreferences edit: the key, target value and
 * VisibilityReset store are fixed at construction, create copies them into a new instance bound to
 * the preferences object, and invokeSuspend applies the change and then hands the preferences to
 * VisibilityReset.applyPrefs.
 */
package datastore;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import common.CoroutineUtils;
import continuations.Continuation;
import coroutines.SuspendLambdaBase;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PutPreferenceLambda extends SuspendLambdaBase implements Function2 {
    public final Object $value;
    public final Preferences.Key key;
    public Object prefs;
    public final VisibilityReset store;

    public PutPreferenceLambda(Preferences.Key key, VisibilityReset visibilityReset, Object obj, Continuation continuation) {
        super(2, continuation);
        this.$value = obj;
        this.key = key;
        this.store = visibilityReset;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PutPreferenceLambda putPreferenceLambda = new PutPreferenceLambda(this.key, this.store, this.$value, continuation);
        // Only prefs differs between copies; when reached through invoke it is always the
        // MutablePreferences cast there, which invokeSuspend relies on.
        putPreferenceLambda.prefs = obj;
        return putPreferenceLambda;
    }

    @Override
    public final Object invoke(Object mutablePreferences, Object continuation) {
        return ((PutPreferenceLambda) create((MutablePreferences) mutablePreferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.prefs;
        Object obj2 = this.$value;
        Preferences.Key key = this.key;
        // A null value deletes the key rather than storing null, so passing null clears the
        // preference; applyPrefs sees the edited preferences in both cases.
        if (obj2 == null) {
            mutablePreferences.remove(key);
        } else {
            mutablePreferences.set(key, obj2);
        }
        VisibilityReset.applyPrefs(this.store, mutablePreferences);
        return Unit.INSTANCE;
    }
}
