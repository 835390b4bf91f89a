/*
 * Supplies the Android gateway-event response handler behind the HandleGatewayEventResponse type.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.HandleGatewayAndroidEventResponse
import com.unity3d.ads.core.domain.events.HandleGatewayEventResponse

import kotlin.jvm.functions.Function0

internal object HandleGatewayEventResponseFactory :
    Function0<HandleGatewayEventResponse> {
    /**
     * A new handler is built per call without any registry lookup.
     */
    override fun invoke(): HandleGatewayEventResponse = HandleGatewayAndroidEventResponse()
}
