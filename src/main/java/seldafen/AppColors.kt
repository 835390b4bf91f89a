/*
 * Defines the app's shared Compose colours and two vertical gradient brushes in one singleton,
 * read by AppTypography and WinterTheme. Many entries are aliases that reference another property,
 * such as warningColor and rippleColor pointing at secondaryColor, so editing a base value moves
 * every alias with it. Object initializers run top to bottom, so an alias must stay below the
 * property it reads.
 */
package seldafen

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object AppColors {
    val primaryColor = Color(0xFFA6AA6E)
    val secondaryColor = Color(0xFFF7F7EF)
    val accentColor = Color(0xFFF3AD25)
    val highlightColor = Color(0xFFEF863F)

    val whiteColor = Color(0xFFFFFFFF)
    val blackColor = Color(0xFF000000)
    val primaryVariantColor = primaryColor
    val transparentColor = Color.Transparent

    val bottomNavSelectedColor = Color(0xFF333333)
    val libraryTabColor = Color(0xFF666666)
    val libraryTabSelectedColor = Color(0x80FFFDE9) // Semi-transparent
    val titleShadowColor = Color(0xFF6A3E21)
    val lightTextColor = Color(0xFFBD6F2A)
    val secondaryTextColor = Color(0xFF726F22)
    /**
     * Unlike the aliases, these three lines repeat a hex literal instead of referencing the named
     * property, so they drift apart if only one of the pair is edited.
     */
    val mutedTextColor = Color(0xFF666666)          // Same as libraryTabColor
    val shadowColor = Color(0xFF6A3E21)             // Same as titleShadowColor
    val titleTextColor = Color(0xFFFFFDE9)
    val iconColor = Color(0xFF6A3E21)               // Same as shadowColor
    val dividerColor = Color(0xFF72882C)

    val warningColor = secondaryColor
    val successColor = Color(0xFFB5D06D)
    val errorColor = Color(0xFFCCCCCC)

    val surfaceColor = whiteColor
    val backgroundColor = primaryColor
    val onPrimaryColor = whiteColor
    val borderColor = Color(0xFF999999)
    val highlightEndColor = Color(0xFFEBEBEB)

    val rippleColor = secondaryColor
    val placeholderColor = errorColor
    val overlayColor = Color(0xFFDFF1FF)
    val selectableItemColor = onPrimaryColor

    // Gradients
    val disabledGradient = Brush.verticalGradient(
        colors = listOf(Color(0x666A3E21), Color(0x666A3E21))
    )
    /**
     * verticalGradient spreads its colours from the top to the bottom of the drawn area;
     * disabledGradient above lists the same colour twice, so it paints flat.
     */
    val warmGradient = Brush.verticalGradient(
        colors = listOf(Color(0xFFFFDF63), Color(0xFFF3AD25))
    )

    // colorscreen: the colour settings' switch tracks and highlight swatch rings
    val switchTrackOn = Color(0xFF35898F)
    val switchTrackOff = Color(0xFF333333)
    val borderSelected = accentColor
    val borderUnselected = whiteColor
}
