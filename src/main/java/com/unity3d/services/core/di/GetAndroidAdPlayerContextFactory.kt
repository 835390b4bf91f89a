/*
 * Creates a GetAndroidAdPlayerContext from the device-info and session repositories resolved
 * through the ServicesRegistry. This factory returns the concrete class and not an interface, so
 * callers depend on the Android implementation directly.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAndroidAdPlayerContext

import kotlin.jvm.functions.Function0

internal class GetAndroidAdPlayerContextFactory(private val registry: ServicesRegistry) : Function0<GetAndroidAdPlayerContext> {
    override fun invoke(): GetAndroidAdPlayerContext {
        // The device repository is resolved before the session repository, following the order of
        // the arguments.
        return GetAndroidAdPlayerContext(
            deviceInfoRepository = registry.resolveService(key = ServiceKey(named = "", clazz = DeviceInfoRepository::class)) as DeviceInfoRepository,
            sessionRepository = registry.resolveService(key = ServiceKey(named = "", clazz = SessionRepository::class)) as SessionRepository
        )
    }
}
