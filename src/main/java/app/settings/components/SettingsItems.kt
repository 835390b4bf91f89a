/*
 * Three settings-row composables share one layout: a full-width Box whose height comes from
 * settings_item_height, a title from a string resource aligned to the start, and a trailing
 * element aligned to the end with the same end padding. In each row the whole Box takes the tap
 * and reports it through the row's callback. The caller keeps the actual setting. Only the toggle
 * row holds state of its own, and the image row picks its trailing preview from the given
 * BackgroundStyle.
 */
package app.settings.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ellerix.ui.CustomSwitch
import app.colorcache.BackgroundStyle
import holder.AppHolder.appContext
import com.melnelia.ellerix.R
import app.midaren.clickableNoRipple
import seldafen.AppColors
import seldafen.AppTypography

/**
 * Plain tappable row with a trailing icon. It uses the standard clickable modifier, while the
 * other two rows use clickableNoRipple. Tint Color.Unspecified draws icon_into in its own colors,
 * and the null contentDescription leaves the title text as the row's only label.
 */
@Composable
fun SettingsItemArrow(titleRes: Int, onClickItem: () -> Unit) {
    val clickModifier = Modifier
        .fillMaxWidth()
        .height(dimensionResource(R.dimen.settings_item_height))
        .clickable { onClickItem() }

    Box(
        modifier = clickModifier
    ) {
        Text(
            stringResource(titleRes),
            modifier = Modifier.align(Alignment.CenterStart).padding(start = dimensionResource(R.dimen.settings_item_title_start)),
            style = AppTypography.settingsLabelStyle
        )
        Icon(
            painter = painterResource(R.drawable.icon_into),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterEnd).padding(end = dimensionResource(R.dimen.settings_item_arrow_end)).size(dimensionResource(R.dimen.settings_item_arrow_size)),
            tint = Color.Unspecified
        )
    }
}

/**
 * The callback receives the value after the tap, not before it. The new value is written to
 * checkedState first and then passed on. For example, checked = false and one tap gives
 * checkedState true and onClickItem(true). If the caller never changes checked, remember is not
 * reseeded, so the row keeps showing its own flipped value.
 */
@Composable
fun SettingsItemToggle(titleRes: Int, checked: Boolean, onClickItem: (Boolean) -> Unit) {
    // remember keeps this toggle's own state, reseeded whenever checked changes, so a tap shows at
    // once and a later change from the caller is picked up too.
    val checkedState = remember(checked) { mutableStateOf(checked) }
    val clickModifier = Modifier
        .fillMaxWidth()
        .height(dimensionResource(R.dimen.settings_item_height))
        .clickableNoRipple { onClickItem(checkedState.value.not().also { checkedState.value = it }) }

    Box(
        modifier = clickModifier
    ) {
        Text(
            stringResource(titleRes),
            modifier = Modifier.align(Alignment.CenterStart).padding(start = dimensionResource(R.dimen.settings_item_title_start)),
            style = AppTypography.settingsLabelStyle
        )
        // This call hands CustomSwitch no change handler, so the row-wide click modifier is the
        // only toggle path set up here.
        CustomSwitch(
            checked = checkedState.value,
            modifier = Modifier.align(Alignment.CenterEnd).padding(end = dimensionResource(R.dimen.settings_item_arrow_end)),
            width = dimensionResource(R.dimen.settings_item_switch_width),
            height = dimensionResource(R.dimen.settings_item_switch_height),
            checkedText = "ON", uncheckedText = "OFF",
            textStyle = AppTypography.switchTextStyle
        )
    }
}

/**
 * The trailing preview is chosen by the enum's declaration position, not by name. Reordering or
 * inserting BackgroundStyle entries changes which branch a style takes. Ordinals above 3 fall to
 * the empty branch and show only the title.
 */
@Composable
fun SettingsItemImage(titleRes: Int, type: BackgroundStyle, onClickItem: () -> Unit) {
    val clickModifier = Modifier
        .fillMaxWidth()
        .height(dimensionResource(R.dimen.settings_item_height))
        .clickableNoRipple { onClickItem() }

    Box(
        modifier = clickModifier
    ) {
        Text(
            stringResource(titleRes),
            modifier = Modifier.align(Alignment.CenterStart).padding(start = dimensionResource(R.dimen.settings_item_title_start)),
            style = AppTypography.settingsLabelStyle
        )
        // The first two styles show an image resource, the next two a color resource.
        when (type.ordinal) {
            0, 1 -> {
                // The bitmap is decoded from type.resId, clipped to a circle, and then outlined.
                // The border comes after the clip in the chain, so the ring is drawn around the
                // circular image.
                Image(
                    bitmap = ImageBitmap.imageResource(type.resId),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = dimensionResource(R.dimen.settings_item_arrow_end))
                        .size(dimensionResource(R.dimen.settings_item_image_border_size))
                        .clip(CircleShape)
                        .border(
                            width = dimensionResource(R.dimen.color_settings_item_high_light_area_border),
                            color = AppColors.borderColor,
                            shape = CircleShape
                        )
                )
            }
            2, 3 -> {
                val modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = dimensionResource(R.dimen.settings_item_arrow_end))
                    .size(dimensionResource(R.dimen.settings_item_image_border_size))
                    .clip(CircleShape)
                // A resId of 0 skips Resources.getColor, which would throw for id 0. The int 0
                // passed to Color(Int) is fully transparent, so only the border ring shows. The
                // null theme resolves the color without theme attributes.
                val color = when (type.resId) {
                    0 -> 0
                    else -> appContext.resources.getColor(type.resId, null)
                }
                // Spacer serves as an empty sized box here. Its background fills the clipped
                // circle with the resolved color, and the border is drawn on top with the same
                // width and color as the image branch.
                Spacer(
                    modifier
                        .background(Color(color), shape = CircleShape)
                        .border(
                            width = dimensionResource(R.dimen.color_settings_item_high_light_area_border),
                            color = AppColors.borderColor,
                            shape = CircleShape
                        )
                )
            }
            else -> {}
        }
    }
}
