/*
 * Extension functions that wrap the click modifier classes in composed, so each class's composable
 * invoke runs per element.
 */
package app.midaren

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

    fun Modifier.clickableWithDelay(onClick: () -> Unit): Modifier
    = composed { ClickableFastModifier(500, true,onClick).invoke(this) }

    /**
     * Duration is fixed at 500 and enabled at true; only the callback varies.
     */
    fun Modifier.clickableScale(onClick: () -> Unit): Modifier
    = composed { ClickableScaleModifier(500, true,onClick).invoke(this) }

    fun Modifier.clickableNoRipple(duration:Long=500, enabled:Boolean=true, onClick: () -> Unit): Modifier
    = composed { ClickableNoRippleModifier(duration, enabled,onClick).invoke(this) }
