/*
 * Wraps a size state flow. Collecting it collects the source through a GlLayer placed around the
 * caller's collector, and the mode picks whether that GlLayer gets variant 0 or 1.
 */
package app.image2;

import kotlin.Unit;

import coroutines.Continuation2;
import flow.FlowCollector;
import flow.SizeStateFlow;
import flow.SubscribeCallback;
import intrinsics.CoroutineSingletons;

public final class MappedFlow implements SubscribeCallback {
    // Selects the mode passed on to the wrapping collector.
    public final int mode;
    public final SubscribeCallback source;

    public MappedFlow(SizeStateFlow sizeStateFlow, int mode) {
        this.mode = mode;
        this.source = sizeStateFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation2 completion) {
        int mode = this.mode;
        SubscribeCallback source = this.source;
        // Any mode other than 0 takes the default branch and wraps with 1. For example, mode 5
        // behaves like mode 1.
        switch (mode) {
            case 0: {
                Object collect = source.collect(new GlLayer(flowCollector, 0), completion);
                // When collection suspends, the COROUTINE_SUSPENDED marker is returned unchanged
                // so the caller suspends too. Any other result is replaced by Unit.
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            }
            default: {
                Object collect = source.collect(new GlLayer(flowCollector, 1), completion);
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            }
        }
    }
}
