/*
 * Supplies the open-measurement data lookup, using CommonGetOmData over the registry's measurement
 * repository.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.om.CommonGetOmData
import com.unity3d.ads.core.domain.om.GetOmData

import kotlin.jvm.functions.Function0

internal class GetOmDataFactory(
    private val registry: ServicesRegistry
) : Function0<GetOmData> {
    /**
     * Callers see only the GetOmData type, so choosing another implementation changes just this
     * line.
     */
    override fun invoke(): GetOmData = CommonGetOmData(
        openMeasurementRepository = registry.resolveService(key = ServiceKey(named = "", clazz = OpenMeasurementRepository::class))
    )
}
