package app.midaren

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

object ClickModifiers{

    /**
     * These two fix the duration at 500 ms and enabled at true.
     */
    fun Modifier.clickableWithDelay(onClick: () -> Unit): Modifier
    = composed(factory = ClickableFastModifier(500, true,onClick))

    fun Modifier.clickableScale(onClick: () -> Unit): Modifier
    = composed(factory = ClickableScaleModifier(500, true,onClick))

    /**
     * Only this variant lets callers choose both; a duration of 0 or less skips the delayed
     * re-enable.
     */
    fun Modifier.clickableNoRipple(duration:Long=500, enabled:Boolean=true, onClick: () -> Unit): Modifier
    = composed(factory = ClickableNoRippleModifier(duration, enabled,onClick))
}
