/*
 * Holds every argument for ActionButton.Content and calls it when invoked with a Composer, so the
 * same call can be repeated from stored values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ellerix.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class LottieAnimationLambda(
    val iterations: Int,
    val onClick: () -> Unit,
    val modifier: Modifier,
    val delayMillis: Long,
    val changedFlags: Int,
    val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, unused: Int) {
        // The incoming Int is ignored; Content gets the stored changed flags with bit 1 set,
        // passed through updateChangedFlags, plus the stored default flags.
        ActionButton.Content(
            iterations,
            onClick,
            modifier,
            delayMillis,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
    }
}
