/*
 * Creates a new AndroidStorageManager on each call, with no dependencies, typed as StorageManager.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.AndroidStorageManager
import com.unity3d.ads.core.data.manager.StorageManager

internal object StorageManagerFactory : () -> StorageManager {
    override operator fun invoke(): StorageManager = AndroidStorageManager()
}
