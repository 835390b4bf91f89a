/*
 * Builds a UniversalRequestDataSource over the DataStore registered as "universal_request.pb".
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource

internal class UniversalRequestDataSourceFactory(
    private val registry: ServicesRegistry
) : () -> UniversalRequestDataSource {
    /**
     * Unlike most factories here, this passes the lookup result to the constructor without an as
     * cast.
     */
    override operator fun invoke(): UniversalRequestDataSource = UniversalRequestDataSource(
        registry.resolveService(ServiceKey("universal_request.pb", DataStore::class))
    )
}
