/*
 * Supplies a GetOpenGLRendererInfo whose Android implementation takes only the SessionRepository
 * from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAndroidOpenGLRendererInfo
import com.unity3d.ads.core.domain.GetOpenGLRendererInfo

import kotlin.jvm.functions.Function0

internal class GetOpenGLRendererInfoFactory(private val registry: ServicesRegistry) : Function0<GetOpenGLRendererInfo> {
    override fun invoke(): GetOpenGLRendererInfo {
        // No other repository is passed, so this use case gets no device-info dependency from this
        // factory.
        return GetAndroidOpenGLRendererInfo(
            sessionRepository = registry.resolveService(key = ServiceKey(named = "", clazz = SessionRepository::class)) as SessionRepository
        )
    }
}
