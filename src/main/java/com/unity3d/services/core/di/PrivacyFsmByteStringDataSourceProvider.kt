/*
 * Turns the DataStore registered as privacy_fsm.pb into a ByteStringDataSource through the
 * module's privacyFsmDataStore overload that takes a store.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import kotlin.jvm.functions.Function0

internal class PrivacyFsmByteStringDataSourceProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry
) : Function0<ByteStringDataSource> {

    override fun invoke(): ByteStringDataSource {
        // The store is resolved as DataStore<*>, so its element type is left for that module
        // method to handle.
        return moduleInstance.privacyFsmDataStore(registry.resolveService<DataStore<*>>(ServiceKey("privacy_fsm.pb", DataStore::class)))
    }
}
