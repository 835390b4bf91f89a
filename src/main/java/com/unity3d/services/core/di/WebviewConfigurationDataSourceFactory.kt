/*
 * Builds a WebviewConfigurationDataSource over the DataStore registered as "webview_config.pb",
 * resolved on each call.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource

internal class WebviewConfigurationDataSourceFactory(
    private val registry: ServicesRegistry
) : () -> WebviewConfigurationDataSource {
    /**
     * Like the universal request factory, this passes the lookup result on with no as cast.
     */
    override operator fun invoke(): WebviewConfigurationDataSource = WebviewConfigurationDataSource(
        registry.resolveService(ServiceKey("webview_config.pb", DataStore::class))
    )
}
