/*
 * Keeps the given SAM-with-receiver resolvers and builds a memoized cache during construction.
 * Construction throws ClassCastException unless storageManager is a LockBasedStorageManager.
 */
package app.storage2

import java.util.concurrent.ConcurrentHashMap
import resolve.SamWithReceiverResolvers
import storage.LockBasedStorageManager
import storage.MemoizedCache
import storage.StorageManager

class ResolverBundle(storageManager: StorageManager, samWithReceiverResolvers: SamWithReceiverResolvers) {
    /**
     * This is the same object passed to the constructor, typed as an Iterable with unknown element
     * type.
     */
    @JvmField val resolvers: Iterable<*> = samWithReceiverResolvers

    init {
        // The cache is created but not kept.
        MemoizedCache(storageManager as LockBasedStorageManager, ConcurrentHashMap(3, 1.0f, 2))
    }
}
