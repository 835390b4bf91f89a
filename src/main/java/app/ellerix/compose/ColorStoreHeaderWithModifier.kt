/*
 * Forwards every argument to ColorStoreBar. It turns marginDp into a Dp and passes progress
 * through as isWide. remainingDp stays a plain Float and becomes remaining.
 */
package app.ellerix.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ColorStoreHeaderWithModifier(
    modifier: Modifier,
    marginDp: Float,
    progress: Boolean,
    remainingDp: Float,
    flags: Int,
    onBackClick: () -> Unit,
    onSettingClick: () -> Unit,
    onStoreClick: () -> Unit,
    onExtraClick: () -> Unit
) {
    ColorStoreBar(
        modifier = modifier,
        margin = marginDp.dp,
        isWide = progress,
        remaining = remainingDp,
        flags = flags,
        onBackClick = onBackClick,
        onSettingClick = onSettingClick,
        onStoreClick = onStoreClick,
        onExtraClick = onExtraClick
    )
}
