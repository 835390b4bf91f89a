/*
 * Wraps composable content in MaterialTheme with a light colour scheme that overrides only primary
 * and secondary, default Shapes, and AppTypography's Material mapping; every other scheme colour
 * keeps its lightColorScheme default.
 */
package seldafen

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

object WinterTheme {

    val winterColorScheme: ColorScheme = lightColorScheme(
        primary = AppColors.primaryColor,
        secondary = AppColors.secondaryColor
    )

    @Composable
    fun ApplyTheme(content: @Composable () -> Unit) {
        MaterialTheme(
            colorScheme = winterColorScheme,
            shapes = Shapes(),
            typography = AppTypography.typography,
            content = content
        )
    }
}
