/*
 * Builds a clickable with no ripple that holds off repeat clicks. A remembered flag, true while
 * clicks are blocked, sets the clickable's enabled value and drives a LaunchedEffect that calls
 * delayedToggle to clear it after duration milliseconds.
 */
package app.midaren

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ellerix.ui.ClickToggleAction
import extension.ModifierMaterializer

class ClickableNoRippleModifier(
    private val duration:Long,
    private val enabled:Boolean,
    private val onClick: () -> Unit
):ModifierMaterializer{

    @Composable
    override fun invoke(
        modifier: Modifier
    ): Modifier {
        var isAvailable = remember { mutableStateOf(!enabled) }

        if(duration>0){
            // The effect is keyed on the flag value, so it restarts on each change; with a
            // duration of zero or less, nothing here clears the flag.
            LaunchedEffect(isAvailable.value) {
                delayedToggle(duration,isAvailable)
            }
        }

        // Example: enabled true and flag true gives false, so clicks stay off until delayedToggle
        // resets the flag.
        val usable = enabled && !isAvailable.value

        val interactionSource = remember { MutableInteractionSource() }
        val onClickAction = remember(duration, isAvailable, onClick) {
            ClickToggleAction(duration, onClick, isAvailable, 2)
        }

        return Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = usable,
            onClick = onClickAction
        )
    }

}
