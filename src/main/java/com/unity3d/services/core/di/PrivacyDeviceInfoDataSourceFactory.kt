/*
 * Builds an AndroidPrivacyDeviceInfoDataSource that needs only the Android Context from the
 * registry.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.datasource.AndroidPrivacyDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.PrivacyDeviceInfoDataSource

internal class PrivacyDeviceInfoDataSourceFactory(
    private val registry: ServicesRegistry
) : () -> PrivacyDeviceInfoDataSource {
    /**
     * The Context is looked up on each invoke, so it must be registered before this runs.
     */
    override operator fun invoke(): PrivacyDeviceInfoDataSource = AndroidPrivacyDeviceInfoDataSource(
        registry.resolveService(ServiceKey("", Context::class)) as Context
    )
}
