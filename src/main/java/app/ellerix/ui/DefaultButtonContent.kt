/*
 * Renders a string resource as label text in the shared default button style, for use inside a
 * button's row content.
 */
package app.ellerix.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import seldafen.AppTypography

@Composable
fun RowScope.DefaultButtonContent(
    labelRes: kotlin.Int
) {
    Text(
        text = stringResource(labelRes),
        style = AppTypography.defaultButtonStyle
    )
}
