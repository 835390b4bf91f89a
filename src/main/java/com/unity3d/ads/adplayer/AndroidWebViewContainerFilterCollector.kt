package com.unity3d.ads.adplayer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * AndroidWebViewContainerFilterCollector is a flow that passes on only the upstream values accepted by its filter
 **/
internal class AndroidWebViewContainerFilterCollector(private val upstream: Flow<Any?>) : Flow<Any?> {

    /**
     * Cold flow: each collect call starts a fresh collection of upstream, and the filter runs per
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                /**
                 * Only renderer-gone and window-focus events are passed on
                 */
                if (value is WebViewRenderEvents.RendererGone || value is WebViewRenderEvents.OnWindowFocusChanged) {
                    // Emission suspends until the downstream collector finishes, so upstream is
                    // back-pressured by the consumer.
                    collector.emit(value)
                }
            }
        })
    }
}
