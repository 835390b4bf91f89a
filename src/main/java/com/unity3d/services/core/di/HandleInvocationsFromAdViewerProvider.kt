/*
 * Needs no registry: a stateless singleton object that creates a fresh
 * HandleInvocationsFromAdViewer, with no arguments, on each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer
import kotlin.jvm.functions.Function0

internal object HandleInvocationsFromAdViewerProvider : Function0<HandleInvocationsFromAdViewer> {

    override fun invoke(): HandleInvocationsFromAdViewer {
        return HandleInvocationsFromAdViewer()
    }
}
