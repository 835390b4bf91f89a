/*
 * Memory cache key compared by value on its snapshot source, optional key and size, so keys built
 * from equal values match.
 */
package app.image.fetch

import app.cache.CacheSnapshot
import app.util.minusOne

internal class MemoryCacheKey(
    val source: CacheSnapshot,
    val key: String?,
    val size: Int,
) : BannerWrapper() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MemoryCacheKey) return false
        return source == other.source && key == other.key && size == other.size
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        // A null key contributes 0 to the hash.
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + size.minusOne()
        return result
    }
}
