package app.ellerix.compose

import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.core.graphics.drawable.updateBounds

// Draws the drawable stretched over the whole draw area, for use with drawBehind
fun drawableBehindCompose(drawable: Drawable?): (DrawScope) -> Unit = { scope ->
    drawable?.updateBounds(0, 0, scope.size.width.toInt(), scope.size.height.toInt())
    drawable?.draw(scope.drawContext.canvas.nativeCanvas)
}
