/*
 * Hands out the web view event sender held by SharedInstances rather than constructing one, so it
 * needs no registry access at all.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.webview.bridge.IEventSender
import com.unity3d.services.core.webview.bridge.SharedInstances
import kotlin.jvm.functions.Function0

internal object IEventSenderProvider : Function0<IEventSender> {

    override fun invoke(): IEventSender {
        return SharedInstances.getWebViewEventSender()
    }
}
