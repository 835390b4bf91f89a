/*
 * Continuation holding the locals of SurfaceContentLambda.fetch across suspension points: cache
 * and page maps, an entry iterator, the current flow, kind and pending value. On resume it stores
 * the result, flags the label and re-enters fetch with itself.
 */
package app.telemetry;

import continuation.Continuation2;

import coroutines.ContinuationBase;

import flows.FlowSource;

import java.util.Iterator;
import java.util.Map;

public final class FetchContinuation extends ContinuationBase {

    public Object result;
    public int labelState;
    public Map cacheMap;
    public Iterator entryIterator;
    public FlowSource sourceFlow;
    public TelemetryKind kind;
    public Object pendingValue;
    public Map pageMap;
    public final SurfaceContentLambda owner;

    public FetchContinuation(SurfaceContentLambda owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed
        this.labelState |= 0x80000000;
        return this.owner.fetch(this);
    }
}
