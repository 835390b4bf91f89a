/*
 * Supplies a DataStore migration for GLInfo, built as a FetchGLInfoDataMigration over the
 * registry's GetOpenGLRendererInfo.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataMigration
import com.unity3d.ads.core.data.datasource.FetchGLInfoDataMigration
import com.unity3d.ads.core.domain.GetOpenGLRendererInfo
import unnamed.GLInfo

internal class FetchGLInfoDataMigrationFactory(
    private val registry: ServicesRegistry
) : () -> DataMigration<GLInfo> {
    /**
     * Callers see only the androidx DataMigration contract, not the concrete class.
     */
    override operator fun invoke(): DataMigration<GLInfo> = FetchGLInfoDataMigration(
        registry.resolveService(ServiceKey("", GetOpenGLRendererInfo::class)) as GetOpenGLRendererInfo
    )
}
