/*
 * Creates a new AndroidOmidManager on every call, typed as OmidManager, with no dependencies.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.AndroidOmidManager
import com.unity3d.ads.core.data.manager.OmidManager

internal object OmidManagerFactory : () -> OmidManager {
    override operator fun invoke(): OmidManager = AndroidOmidManager()
}
