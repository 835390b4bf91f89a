/*
 * Assembles a CommonGetAdPlayer, returned as GetAdPlayer, from seven registry entries. These are
 * the device info, session and open-measurement repositories, the ad viewer request executor, the
 * diagnostic sender, the default dispatcher and the ad player scope.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AdPlayerScope
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonGetAdPlayer
import com.unity3d.ads.core.domain.ExecuteAdViewerRequest
import com.unity3d.ads.core.domain.GetAdPlayer
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import fo.CoroutineDispatcher
import kotlin.jvm.functions.Function0

internal class GetAdPlayerProvider(private val registry: ServicesRegistry) : Function0<GetAdPlayer> {

    override fun invoke(): GetAdPlayer {
        // Arguments match the CommonGetAdPlayer constructor by position, so adding or reordering a
        // dependency means editing this list in the same order. The dispatcher is fetched under
        // the default_dispatcher name, and the open-measurement repository comes last, after the
        // scope.
        return CommonGetAdPlayer(
            registry.resolveService(ServiceKey("", DeviceInfoRepository::class)),
            registry.resolveService(ServiceKey("", SessionRepository::class)),
            registry.resolveService(ServiceKey("", ExecuteAdViewerRequest::class)),
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)),
            registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)),
            // the ad player scope is handed over as a plain coroutine scope
            registry.resolveService(ServiceKey("", AdPlayerScope::class)),
            registry.resolveService(ServiceKey("", OpenMeasurementRepository::class))
        )
    }
}
