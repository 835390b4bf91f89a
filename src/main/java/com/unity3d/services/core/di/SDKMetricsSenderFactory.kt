/*
 * Returns whatever UnityAdsModule.sdkMetrics gives, so instance reuse is up to the module.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.request.metrics.SDKMetricsSender

internal class SDKMetricsSenderFactory(
    private val module: UnityAdsModule
) : () -> SDKMetricsSender {
    override operator fun invoke(): SDKMetricsSender = module.sdkMetrics()
}
