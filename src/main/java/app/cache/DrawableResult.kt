/*
 * Pairs a loaded drawable with whether it came from cache, with value equality over both fields.
 */
package app.cache

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

internal class DrawableResult(
    drawable: BitmapDrawable,
    val fromCache: Boolean
) {
    /**
     * The constructor takes only a BitmapDrawable, but exposes it as a plain Drawable.
     */
    val drawable: Drawable = drawable

    override fun equals(other: Any?): Boolean {
        return this === other
                || other is DrawableResult
                && this.drawable == other.drawable && this.fromCache == other.fromCache
    }

    override fun hashCode(): Int {
        var result = drawable.hashCode()
        // Mixes both fields with the usual 31 multiplier, which keeps the hash consistent with
        // equals.
        result = 31 * result + fromCache.hashCode()
        return result
    }
}
