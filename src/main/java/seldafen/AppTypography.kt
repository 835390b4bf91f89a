/*
 * Builds the app's text styles once, on first access to the object, pairing font families from
 * resources with AppColors entries and with sizes read through ColorResources.getDimension and
 * converted by toSp. Every property initializes at that moment, so dimension values and the
 * default locale are captured then and later changes are not seen. All custom styles except
 * shadowedTitleStyle use titleFontFamily and differ in colour, size resource and weight. The
 * closing Material3 Typography sets only bodyLarge, titleLarge and labelSmall with the default
 * font; every other slot keeps Material's built-in style, and WinterTheme installs it.
 */
package seldafen

import androidx.compose.material3.Typography
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.melnelia.ellerix.R
import screen.ColorResources
import units.toSp

import java.util.Locale

object AppTypography {

    // --- Fonts ---
    val titleFontFamily = FontFamily(
        Font(R.font.rubik_regular, weight = FontWeight.Normal),
        Font(R.font.rubik_medium, weight = FontWeight.Medium),
        Font(R.font.rubik_bold, weight = FontWeight.Bold)
    )

    /**
     * Compose picks the Font whose weight matches a style's fontWeight, so Normal, Medium and Bold
     * each map to their own file here, as in titleFontFamily.
     */
    val bodyFontFamily = FontFamily(
        Font(R.font.din_regular, weight = FontWeight.Normal),
        Font(R.font.din_medium, weight = FontWeight.Medium),
        Font(R.font.din_bold, weight = FontWeight.Bold)
    )

    /**
     * With a single Font at the default weight, any fontWeight a style asks for resolves to this
     * one file; being private, it is reachable only from inside this object.
     */
    private val glowingMidnightFontFamily = FontFamily(
        Font(R.font.glowing_midnight)
    )

    // --- Typography Styles ---
    val titleStyle = TextStyle(
        color = AppColors.bottomNavSelectedColor,
        fontSize = ColorResources.getDimension(R.dimen.title_text_size).toSp(),
        fontWeight = FontWeight.Medium,
        fontFamily = titleFontFamily
    )

    /**
     * Same size, weight and family as titleStyle; only the colour differs.
     */
    val titleWhiteStyle = TextStyle(
        color = AppColors.whiteColor,
        fontSize = ColorResources.getDimension(R.dimen.title_text_size).toSp(),
        fontWeight = FontWeight.Medium,
        fontFamily = titleFontFamily
    )

    val defaultStyle = TextStyle(
        color = AppColors.blackColor,
        fontSize = ColorResources.getDimension(R.dimen.default_text_size).toSp(),
        fontWeight = FontWeight.Normal,
        fontFamily = titleFontFamily
    )

    /**
     * Matches defaultStyle in size, weight and family, but takes its colour from
     * AppColors.whiteColor.
     */
    val defaultBlackStyle = TextStyle(
        color = AppColors.whiteColor,
        fontSize = ColorResources.getDimension(R.dimen.default_text_size).toSp(),
        fontWeight = FontWeight.Normal,
        fontFamily = titleFontFamily
    )

    val settingsLabelStyle = TextStyle(
        color = AppColors.bottomNavSelectedColor,
        fontSize = ColorResources.getDimension(R.dimen.settings_label_text_size).toSp(),
        fontWeight = FontWeight.Medium,
        fontFamily = titleFontFamily
    )

    val switchTextStyle = TextStyle(
        color = AppColors.whiteColor,
        fontSize = ColorResources.getDimension(R.dimen.settings_item_switch_text_size).toSp(),
        fontWeight = FontWeight.Normal,
        fontFamily = titleFontFamily
    )

    val bottomNavStyle = TextStyle(
        color = AppColors.secondaryTextColor,
        fontSize = ColorResources.getDimension(R.dimen.bottom_nav_text_size).toSp(),
        fontWeight = FontWeight.Medium,
        fontFamily = titleFontFamily
    )

    /**
     * Shares bottomNavStyle's size resource but switches to mutedTextColor and Normal weight, so
     * the selected state changes both colour and weight.
     */
    val bottomNavSelectedStyle = TextStyle(
        color = AppColors.mutedTextColor,
        fontSize = ColorResources.getDimension(R.dimen.bottom_nav_text_size).toSp(),
        fontWeight = FontWeight.Normal,
        fontFamily = titleFontFamily
    )

    val libraryTabStyle = TextStyle(
        color = AppColors.shadowColor,
        fontSize = ColorResources.getDimension(R.dimen.library_tab_text_size).toSp(),
        fontWeight = FontWeight.Medium,
        fontFamily = titleFontFamily
    )

    /**
     * As with the bottom nav pair, the selected tab keeps the same size resource and changes
     * colour and weight, from Medium to Normal.
     */
    val libraryTabSelectedStyle = TextStyle(
        color = AppColors.titleTextColor,
        fontSize = ColorResources.getDimension(R.dimen.library_tab_text_size).toSp(),
        fontWeight = FontWeight.Normal,
        fontFamily = titleFontFamily
    )

    // Chinese locales get a larger title size
    val shadowedTitleStyle = TextStyle(
        color = AppColors.titleTextColor,
        fontSize = "${Locale.getDefault()}".lowercase().let {
            // The locale string is lowercased and tested for a zh prefix: a default of zh_CN
            // becomes zh_cn and gets the dp_30 size, while en_US becomes en_us and gets dp_23. The
            // check runs once at initialization, and the shadow below is drawn 3 pixels under the
            // text with a 3 pixel blur.
            if (it.startsWith("zh")) ColorResources.getDimension(com.melnelia.framework.R.dimen.dp_30).toSp()
            else ColorResources.getDimension(com.melnelia.framework.R.dimen.dp_23).toSp()
        },
        fontWeight = FontWeight.Medium,
        fontFamily = glowingMidnightFontFamily,
        shadow = Shadow(
            color = AppColors.shadowColor,
            offset = Offset(0f, 3f),
            blurRadius = 3f
        )
    )

    val defaultButtonStyle = TextStyle(
        color = AppColors.iconColor,
        fontSize = ColorResources.getDimension(R.dimen.default_button_text_size).toSp(),
        fontWeight = FontWeight.Medium,
        fontFamily = titleFontFamily
    )

    /**
     * Same size, weight and family as titleStyle, coloured with titleShadowColor instead.
     */
    val titleSecondaryStyle = TextStyle(
        color = AppColors.titleShadowColor,
        fontSize = ColorResources.getDimension(R.dimen.title_text_size).toSp(),
        fontWeight = FontWeight.Medium,
        fontFamily = titleFontFamily
    )

    val textSecondaryStyle = TextStyle(
        color = AppColors.lightTextColor,
        fontSize = ColorResources.getDimension(R.dimen.default_text_size).toSp(),
        fontWeight = FontWeight.Normal,
        fontFamily = titleFontFamily
    )

    // --- Material3 Typography Mapping ---
    val typography = Typography(
        bodyLarge = TextStyle(
            fontSize = ColorResources.getDimension(com.melnelia.framework.R.dimen.dp_16).toSp(),
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.Default
        ),
        titleLarge = TextStyle(
            fontSize = ColorResources.getDimension(com.melnelia.framework.R.dimen.dp_22).toSp(),
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.Default
        ),
        labelSmall = TextStyle(
            fontSize = ColorResources.getDimension(com.melnelia.framework.R.dimen.dp_11).toSp(),
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.Default
        )
    )
}
