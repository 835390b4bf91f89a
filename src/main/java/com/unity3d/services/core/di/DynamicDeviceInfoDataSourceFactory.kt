/*
 * Builds an AndroidDynamicDeviceInfoDataSource from the Android Context and a LifecycleDataSource,
 * both resolved from the registry on every call.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.datasource.AndroidDynamicDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.DynamicDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.LifecycleDataSource

internal class DynamicDeviceInfoDataSourceFactory(
    private val registry: ServicesRegistry
) : () -> DynamicDeviceInfoDataSource {
    /**
     * Kotlin evaluates arguments left to right, so the Context lookup runs before the
     * LifecycleDataSource lookup.
     */
    override operator fun invoke(): DynamicDeviceInfoDataSource = AndroidDynamicDeviceInfoDataSource(
        registry.resolveService(ServiceKey("", Context::class)) as Context,
        registry.resolveService(ServiceKey("", LifecycleDataSource::class)) as LifecycleDataSource
    )
}
