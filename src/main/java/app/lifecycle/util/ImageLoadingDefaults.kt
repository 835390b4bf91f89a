/*
 * Holds shared image-loading defaults and two helpers used when building placeholders.
 * isPlaceholderRequired maps the request state to a yes, no or conditional decision.
 * resolvePlaceholder picks a drawable by precedence: an explicit drawable first, then a resource
 * id, then the style fallback.
 */
package app.lifecycle.util

import android.graphics.drawable.Drawable
import app.imageload.DefaultRequestOptions
import app.imageload.ImageLoaderRef
import app.imagesize.ResourceSource
import app.imagetransition.ImageTransitions
import kotlinx.coroutines.Dispatchers
import telecom.EventTables

//  图片加载默认配置
val defaultOptions = DefaultRequestOptions(
    Dispatchers.Main.immediate,
    Dispatchers.IO,
    Dispatchers.IO,
    Dispatchers.IO,
    ImageTransitions.none,
    3,
    ImageUtils.defaultBitmapConfig,
    true,
    false,
    null,
    null,
    null,
    1,
    1,
    1,
)

// 检测占位图
fun isPlaceholderRequired(request: ImageLoaderRef): Boolean {
    // Mapped state 0 never needs a placeholder and 1 always does. Any value other than 0, 1 or 2
    // throws.
    return when (EventTables.minusOne(request.requestState)) {
        0 -> false
        1 -> true
        2 -> {
            // State 2 needs one only when no placeholder was set and the source is a
            // ResourceSource.
            request.parameters.placeholder == null &&
                    request.source is ResourceSource
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

// 安全获取占位图
fun resolvePlaceholder(
    request: ImageLoaderRef,
    drawable: Drawable? ,
    id: Int?,
    style: Drawable?
): Drawable? = drawable ?: if (id != null) {
    // An id of 0 means "no resource" and gives null without loading anything.
    if (id == 0) null else loadDrawable(id, request.context)
} else {
    // The style is used only when id is null; an id of 0 returns null instead of falling back to
    // the style.
    style
}
