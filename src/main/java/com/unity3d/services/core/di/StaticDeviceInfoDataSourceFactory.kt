/*
 * Builds an AndroidStaticDeviceInfoDataSource from four registry services: the Context, a
 * ByteStringDataSource, an AnalyticsDataSource and a StoreDataSource. All four are resolved anew
 * on each call.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.datasource.AnalyticsDataSource
import com.unity3d.ads.core.data.datasource.AndroidStaticDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.datasource.StaticDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.StoreDataSource

internal class StaticDeviceInfoDataSourceFactory(
    private val registry: ServicesRegistry
) : () -> StaticDeviceInfoDataSource {
    /**
     * The ByteStringDataSource is requested by the name "glinfo.pb", so the registry must hold one
     * under exactly that name. TransactionEventManagerFactory asks for the same type under
     * "iap_transaction.pb".
     */
    override operator fun invoke(): StaticDeviceInfoDataSource = AndroidStaticDeviceInfoDataSource(
        registry.resolveService(ServiceKey("", Context::class)) as Context,
        registry.resolveService(ServiceKey("glinfo.pb", ByteStringDataSource::class)) as ByteStringDataSource,
        registry.resolveService(ServiceKey("", AnalyticsDataSource::class)) as AnalyticsDataSource,
        registry.resolveService(ServiceKey("", StoreDataSource::class)) as StoreDataSource
    )
}
