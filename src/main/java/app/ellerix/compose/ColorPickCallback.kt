/*
 * Maps an index to a background style and passes it to onColorSelected; indices 4 to 6 repeat 0 to
 * 2, and 3, 7 or any other value give COLOR_GREY.
 */
package app.ellerix.compose

import app.ellerix.model.BackgroundStyle
import kotlin.jvm.internal.Lambda

class ColorPickCallback(
    val onColorSelected: (BackgroundStyle) -> Unit,
    val index: Int
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (index) {
            0, 4 -> onColorSelected(BackgroundStyle.MOSAIC_BLUE)
            1, 5 -> onColorSelected(BackgroundStyle.MOSAIC_GREY)
            2, 6 -> onColorSelected(BackgroundStyle.COLOR_BLUR)
            else -> onColorSelected(BackgroundStyle.COLOR_GREY)
        }
    }
}
