/*
 * Holds every argument for ColorDetailCard and draws that card with them when the Compose runtime
 * invokes this object with a composer.
 */
package app.ellerix.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

class ComposableContentLambda(
    val index: Int,
    val modifier: Modifier,
    val startIndex: Int,
    val endIndex: Int,
    val enabled: Boolean,
    val visible: Boolean,
    val alpha: Float,
    val contentScale: ContentScale,
    val changed: Int,
    val defaultFlags: Int
) : (Composer, Int) -> Unit {
    // The flags passed in here are not used; the captured ones are forwarded instead.
    override fun invoke(composer: Composer, flags: Int) {
        // Bit 0 of the captured changed mask is always set, so 6 becomes 7, before
        // updateChangedFlags adjusts it; defaultFlags goes through unchanged.
        ColorDetailCard(
            index,
            modifier,
            startIndex,
            endIndex,
            enabled,
            visible,
            alpha,
            contentScale,
            composer,
            updateChangedFlags(changed or 1),
            defaultFlags
        )
    }
}
