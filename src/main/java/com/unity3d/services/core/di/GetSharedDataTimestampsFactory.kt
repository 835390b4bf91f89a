/*
 * Returns a new GetAndroidSharedDataTimestamps, which needs no dependencies.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetAndroidSharedDataTimestamps
import com.unity3d.ads.core.domain.GetSharedDataTimestamps

import kotlin.jvm.functions.Function0

/**
 * This is a singleton object with no registry, yet each invoke still constructs a new instance.
 */
internal object GetSharedDataTimestampsFactory : Function0<GetSharedDataTimestamps> {
    override fun invoke(): GetSharedDataTimestamps {
        return GetAndroidSharedDataTimestamps()
    }
}
