/*
 * Holds the arguments of one colorProgress call, so invoking it with a composer re-runs that call
 * with the stored width, enabled flag, height, modifier and defaults.
 */
package app.ellerix.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ColorProgressLambda(
    val width: Float,
    val enabled: Boolean,
    val height: Float,
    val modifier: Modifier,
    val changed: Int,
    val defaults: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignoredFlags: Int) {
        // The flags given to invoke are ignored; the stored changed value, with bit 0 set, goes
        // through updateChangedFlags instead.
        ColorComponents.colorProgress(
            width,
            enabled,
            height,
            modifier,
            composer,
            updateChangedFlags(changed or 1),
            defaults
        )
    }
}
