/*
 * The mosaic styles point at drawables and the colour styles at colour resources, so the two pairs
 * load as different resource kinds.
 */
package app.colorcache

import com.melnelia.color.R

/**
 * How the unfilled regions of the selected group are marked: a mosaic tile or a flat colour.
 * value is what the "winter_shadow_area_type" setting stores.
 */
enum class BackgroundStyle(val value: Int, val resId: Int) {
    MOSAIC_BLUE(1, R.drawable.shadow_mosaic_blue),
    MOSAIC_GREY(2, R.drawable.shadow_mosaic_grey),
    COLOR_BLUR(3, R.color.shadow_color_blue),
    COLOR_GREY(4, R.color.shadow_color_grey)
}
