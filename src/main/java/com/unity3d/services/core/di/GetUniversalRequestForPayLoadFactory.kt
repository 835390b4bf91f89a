/*
 * Builds GetUniversalRequestForPayLoad, which the ad, ad data refresh, ad player config and both
 * initialization factories take as a dependency.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetAndroidUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData

import kotlin.jvm.functions.Function0

internal class GetUniversalRequestForPayLoadFactory(private val registry: ServicesRegistry) : Function0<GetUniversalRequestForPayLoad> {
    override fun invoke(): GetUniversalRequestForPayLoad {
        // The looked-up GetUniversalRequestSharedData is passed as the getUniversalRequestPayLoad
        // argument.
        return GetAndroidUniversalRequestForPayLoad(
            getUniversalRequestPayLoad = registry.resolveService(key = ServiceKey(named = "", clazz = GetUniversalRequestSharedData::class)) as GetUniversalRequestSharedData
        )
    }
}
