/*
 * Returns a vertical offset read from a captured ScrollStateHolder each time it is invoked. x is
 * always 0, and a captured value of any other type makes the cast throw.
 */
package webview

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import app.scroll.ScrollStateHolder

/** Kind 5: a nested scroll view's content offset, read from its ScrollStateHolder at layout time. */
class ScrollOffsetProvider(private val captured: Any, private val kind: Int) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset = IntOffset(0, (captured as ScrollStateHolder).getOffset())
}
