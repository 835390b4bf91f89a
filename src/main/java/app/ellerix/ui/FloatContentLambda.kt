/*
 * Wraps a call to FloatContent.Content in a two-argument Composer function, storing the size and
 * flags so the content can be invoked again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ellerix.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

class FloatContentLambda(
    val size: Float,
    val changedFlags: Int,
    val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, unused: Int) {
        // The Int argument is ignored; bit 1 is forced on before updateChangedFlags.
        val updatedFlags =
            updateChangedFlags(changedFlags or 1)
        val defaults = defaultFlags
        FloatContent.Content(size, composer, updatedFlags, defaults)
    }
}
