/*
 * Produces the privacy ByteStringDataSource by passing a registry DataStore to the module's
 * privacyDataStore method.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import kotlin.jvm.functions.Function0

internal class ByteStringDataSourceProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry
) : Function0<ByteStringDataSource> {

    override fun invoke(): ByteStringDataSource {
        // The DataStore is looked up under the privacy.pb name, which keeps it apart from the
        // privacy_fsm.pb store used by PrivacyFsmByteStringDataSourceProvider.
        return moduleInstance.privacyDataStore(registry.resolveService(ServiceKey("privacy.pb", DataStore::class)))
    }
}
