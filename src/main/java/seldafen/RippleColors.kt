/*
 * Holds one shared Material3 ripple configuration that takes its colour from
 * AppColors.rippleColor.
 */
package seldafen

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RippleConfiguration

/** The ripple of the picture cards, in the theme's ripple colour. */
@OptIn(ExperimentalMaterial3Api::class)
object RippleColors {
    val primaryColor = RippleConfiguration(color = AppColors.rippleColor)
}
