/*
 * Builds the modifier for diagnostic-event request work, wiring in the session repository and the
 * lifecycle data source from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.LifecycleDataSource
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.work.DiagnosticEventRequestWorkModifier

import kotlin.jvm.functions.Function0

internal class DiagnosticEventRequestWorkModifierFactory(
    private val registry: ServicesRegistry
) : Function0<DiagnosticEventRequestWorkModifier> {
    /**
     * Each call constructs a new modifier, and the session repository is looked up before the
     * lifecycle source because arguments run in written order.
     */
    override fun invoke(): DiagnosticEventRequestWorkModifier = DiagnosticEventRequestWorkModifier(
        sessionRepository = registry.resolveService(key = ServiceKey(named = "", clazz = SessionRepository::class)),
        lifecycleDataSource =  registry.resolveService(key = ServiceKey(named = "", clazz = LifecycleDataSource::class))
    )
}
