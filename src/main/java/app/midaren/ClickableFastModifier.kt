/*
 * Builds a clickable modifier that blocks further clicks for timeoutMillis after each click. A
 * click sets the blocking flag, which restarts the LaunchedEffect keyed on it. After the delay,
 * the effect clears the flag and clicks work again. A timeout of zero or less never blocks.
 */
package app.midaren

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay

class ClickableFastModifier(
  private val timeoutMillis: Long,
  private val enabled: Boolean,
  private val onClick: () -> Unit,
) {
  @Composable
  fun invoke(modifier: Modifier): Modifier {
    // True while further clicks are blocked.
    var enableClick by remember {
      // When enabled is false the flag starts true. With a positive timeout, the effect clears it
      // after one delay.
      mutableStateOf(!enabled)
    }
    if (timeoutMillis > 0) {
      LaunchedEffect(enableClick) {
        if (enableClick) {
          delay(timeoutMillis)
          enableClick = !enableClick
        }
      }
    }
    val clickable: () -> Unit = {
      if (timeoutMillis > 0) {
        enableClick = true
      }
      onClick()
    }
    // For example, with a 500 ms timeout, a click at 0 ms leaves the modifier unclickable until
    // about 500 ms.
    return Modifier.clickable(enabled && enableClick.not(), onClick = clickable)
  }
}
