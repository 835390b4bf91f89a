/*
 * Compose calls dispose when the effect leaves composition or its keys change; dispose then passes
 * detail and source to PageLoadTracker.cancelForColor.
 */
package app.effects

import androidx.compose.runtime.DisposableEffectResult
import app.tracking.PageLoadTracker
import com.melnelia.ellerix.analysis.ColorSourceData
import com.melnelia.ellerix.model.ColorDetailImpl

/** Ends a picture card's load-time effect: the card no longer counts toward its page's load. */
class DetailEffectDisposer(
    private val kind: Int,
    private val detail: ColorDetailImpl,
    private val source: ColorSourceData,
) : DisposableEffectResult {
    override fun dispose() {
        PageLoadTracker.cancelForColor(detail, source)
    }
}
