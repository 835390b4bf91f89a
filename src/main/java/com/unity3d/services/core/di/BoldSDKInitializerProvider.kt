/*
 * Builds the InitializeAndroidBoldSDK use case and returns it as the InitializeBoldSDK interface.
 * Its fifteen collaborators come from the ServicesRegistry passed in at construction. Each call to
 * invoke resolves every dependency by a ServiceKey made of a name and a class, casts it, and hands
 * it to the constructor by parameter name. Several of the resolved types are the ones other
 * providers in this package return: HandleGatewayInitializationResponse, EventObservers and
 * TriggerInitializeListener. This provider therefore sits at the top of that chain of lookups.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.SDKPropertiesManager
import com.unity3d.ads.core.data.manager.StorageManager
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.ClearCache
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.InitializeAndroidBoldSDK
import com.unity3d.ads.core.domain.InitializeBoldSDK
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.TriggerInitializeListener
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.om.InitializeOMSDK
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.configuration.ConfigurationReader
import fo.d0_2
import kotlin.jvm.functions.Function0

/**
 * Holds only the registry, so no lookup happens at construction; all of them run when invoke is
 * called.
 */
internal class BoldSDKInitializerProvider(
    private val registry: ServicesRegistry
): Function0<InitializeBoldSDK> {
    /**
     * Each call constructs a new InitializeAndroidBoldSDK, so callers get only what the interface
     * type exposes.
     */
    override fun invoke(): InitializeBoldSDK {
        // Kotlin evaluates arguments left to right, so the lookups run in the listed order. The
        // d0_2 comes from the key named default_dispatcher and the GetRequestPolicy from the key
        // named init_req. A registered object of another class makes its as cast throw
        // ClassCastException here.
        return InitializeAndroidBoldSDK(defaultDispatcher = registry.resolveService(ServiceKey(name = "default_dispatcher", clazz = d0_2::class)) as d0_2, initializeOMSDK = registry.resolveService(ServiceKey(name = "", clazz = InitializeOMSDK::class)) as InitializeOMSDK, getInitializationRequest = registry.resolveService(ServiceKey(name = "", clazz = GetInitializationRequest::class)) as GetInitializationRequest, getAndroidInitializationRequestPolicy = registry.resolveService(ServiceKey(name = "init_req", clazz = GetRequestPolicy::class)) as GetRequestPolicy, clearCache = registry.resolveService(ServiceKey(name = "", clazz = ClearCache::class)) as ClearCache, gatewayInitializationResponse = registry.resolveService(ServiceKey(name = "", clazz = HandleGatewayInitializationResponse::class)) as HandleGatewayInitializationResponse, gatewayClient = registry.resolveService(ServiceKey(name = "", clazz = GatewayClient::class)) as GatewayClient, sessionRepository = registry.resolveService(ServiceKey(name = "", clazz = SessionRepository::class)) as SessionRepository, eventObservers = registry.resolveService(ServiceKey(name = "", clazz = EventObservers::class)) as EventObservers, triggerInitializeListener = registry.resolveService(ServiceKey(name = "", clazz = TriggerInitializeListener::class)) as TriggerInitializeListener, sendDiagnosticEvent = registry.resolveService(ServiceKey(name = "", clazz = SendDiagnosticEvent::class)) as SendDiagnosticEvent, diagnosticEventRepository = registry.resolveService(ServiceKey(name = "", clazz = DiagnosticEventRepository::class)) as DiagnosticEventRepository, storageManager = registry.resolveService(ServiceKey(name = "", clazz = StorageManager::class)) as StorageManager, configurationReader = registry.resolveService(ServiceKey(name = "", clazz = ConfigurationReader::class)) as ConfigurationReader, sdkPropertiesManager = registry.resolveService(ServiceKey(name = "", clazz = SDKPropertiesManager::class)) as SDKPropertiesManager)
    }
}
