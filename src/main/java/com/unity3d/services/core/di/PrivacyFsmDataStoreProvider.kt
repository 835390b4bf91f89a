/*
 * Creates the DataStore<PrivacyFsmState> through the module's privacyFsmDataStore overload that
 * takes a Context and a dispatcher. This is a different overload from the one that wraps a store
 * into a ByteStringDataSource.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import fo.CoroutineDispatcher
import kotlin.jvm.functions.Function0
import unnamed.PrivacyFsmState

internal class PrivacyFsmDataStoreProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry
) : Function0<DataStore<PrivacyFsmState>> {

    override fun invoke(): DataStore<PrivacyFsmState> {
        // The io_dispatcher entry is passed here, unlike the default or main dispatchers that
        // other providers request.
        return moduleInstance.privacyFsmDataStore(
            registry.resolveService<Context>(ServiceKey("", Context::class)),
            registry.resolveService<CoroutineDispatcher>(ServiceKey("io_dispatcher", CoroutineDispatcher::class))
        )
    }
}
