/*
 * Creates a new AndroidLifecycleDataSource on each call. Being an object, it needs no registry and
 * keeps no state.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.AndroidLifecycleDataSource
import com.unity3d.ads.core.data.datasource.LifecycleDataSource

internal object LifecycleDataSourceFactory : () -> LifecycleDataSource {
    override operator fun invoke(): LifecycleDataSource = AndroidLifecycleDataSource()
}
