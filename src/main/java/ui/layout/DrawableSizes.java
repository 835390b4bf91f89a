/*
 * Converts a Drawable's intrinsic dimensions into Compose's packed Size long, falling back to
 * Size.Unspecified when a dimension is missing. It also holds a cache created once at class load.
 */
package ui.layout;

import android.graphics.drawable.Drawable;

import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.geometry.SizeKt;

import app.storage.ProviderFactory;

import cache.CacheFactory;
import cache.CachedValue;
import cache.EventType;

public abstract class DrawableSizes {
    public static final CachedValue sizeCache;

    static {
        sizeCache = CacheFactory.create(EventType.NONE, ProviderFactory.DEFAULT_INITIALIZER);
    }

    public static final long intrinsicSize(final Drawable drawable) {
        // Drawables report -1 for a missing intrinsic dimension, so a drawable with width -1 and
        // height 20 gets Unspecified, not a negative size.
        if (drawable.getIntrinsicWidth() >= 0 && drawable.getIntrinsicHeight() >= 0) {
            return SizeKt.Size((float) drawable.getIntrinsicWidth(), (float) drawable.getIntrinsicHeight());
        }
        return Size.Companion.getUnspecified_NH_jbRc();
    }
}
