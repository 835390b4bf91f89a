package app.colorcache

import com.melnelia.color.R

/** How the unfilled regions of the selected group are marked: a mosaic tile or a flat colour. */
enum class BackgroundStyle(val resId: Int) {
    MOSAIC_BLUE(R.drawable.shadow_mosaic_blue),
    MOSAIC_GREY(R.drawable.shadow_mosaic_grey),
    COLOR_BLUR(R.color.shadow_color_blue),
    COLOR_GREY(R.color.shadow_color_grey)
}
