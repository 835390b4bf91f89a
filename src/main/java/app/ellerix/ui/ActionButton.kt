/*
 * Draws rounded, gradient-backed text buttons that disable themselves briefly after each click.
 * The label overload delegates to the content overload, which keeps a remembered lock flag: a
 * click sets it, and an effect keyed on the flag clears it after the delay.
 */
package app.ellerix.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.melnelia.ellerix.R
import kotlinx.coroutines.delay
import seldafen.AppColors

@Composable
fun DefaultButton(
    labelRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    duration: Long = 500
) {
    DefaultButton(onClick, modifier, duration) {
        DefaultButtonContent(labelRes)
    }
}

@Composable
fun DefaultButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    duration: Long = 500,
    content: @Composable RowScope.() -> Unit
) {
    // Remembered across recompositions; true means the button is locked and disabled.
    var state = remember { mutableStateOf(false) }
    // After a click the button stays disabled for `duration` ms
    if (duration > 0) {
        // Restarts whenever the flag changes; with the default 500, a click at time t re-enables
        // the button near t+500 ms.
        LaunchedEffect(state.value) {
            if (state.value) {
                delay(duration)
                state.value = !state.value
            }
        }
    }
    TextButton(
        onClick = {
            if(duration > 0){
                // With zero or negative duration nothing locks and the button never disables
                // itself.
                state.value = !state.value
            }
            onClick()
        },
        modifier = modifier
            .clip(RoundedCornerShape(dimensionResource(R.dimen.default_button_round)))
            .background(AppColors.warmGradient),
        enabled = !state.value,
        contentPadding = PaddingValues(0.dp, 0.dp)
    ) {
        content()
    }
}
