/*
 * Renders a fixed-size settings panel over a stretched background image: a title, two on/off rows
 * and a row of four circular highlight-style choices. ColorSettings reads the view model's state
 * as Compose state and passes its fields down to the child composables. The children report user
 * actions only through callbacks, which ColorSettings wraps in FillAnimationSwitch,
 * AutoSelectSwitch or HighlightTypeChange intents and sends to handleIntent. Any state the view
 * model then emits flows back through the same collection and recomposes the rows. The toggle rows
 * also keep a local copy of their value so the switch moves as soon as it is tapped.
 */
package app.ellerix.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import holder.AppHolder.appContext
import units.toSp
import app.colorcache.BackgroundStyle
import app.midaren.clickableNoRipple as onTap
import app.settings.AutoSelectSwitch
import app.settings.ColorSettingsViewModel
import app.settings.FillAnimationSwitch
import app.settings.HighlightTypeChange
import seldafen.AppColors
import seldafen.AppTypography
import app.ellerix.ui.CustomSwitch as CustomToggleSwitch
import com.melnelia.ellerix.R

/**
 * Entry composable for the panel; the default view model comes from viewModel(), so it is tied to
 * the nearest ViewModelStoreOwner and survives recomposition.
 */
@Composable
fun ColorSettings(
    modifier: Modifier = Modifier,
    viewModel: ColorSettingsViewModel = viewModel()
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and the
    // by delegate makes every field read below recompose when a new state arrives.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    // The outer Box fixes the panel to the background dimensions; the image fills it and the
    // content column is laid over it, anchored at the bottom.
    Box(
        modifier = modifier
            .size(
                dimensionResource(id = R.dimen.color_settings_bg_width),
                dimensionResource(id = R.dimen.color_settings_bg_height)
            )
    ) {
        // The image is decorative, so it has no content description; FillBounds stretches it to
        // the Box size, ignoring its aspect ratio.
        Image(
            painter = painterResource(R.drawable.img_color_setting_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // The column takes its own content size and is aligned BottomCenter, so any height left
        // over from the background lies above it.
        Column(
            modifier = Modifier
                .size(
                    dimensionResource(id = R.dimen.color_settings_content_width),
                    dimensionResource(id = R.dimen.color_settings_content_height)
                )
                .align(Alignment.BottomCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.settings),
                modifier = Modifier.padding(
                    top = dimensionResource(id = R.dimen.color_settings_title_top),
                    bottom = dimensionResource(id = R.dimen.color_settings_title_bottom)
                ),
                style = AppTypography.settingsLabelStyle
            )
            // Each toggle gets the current state value and forwards the new boolean wrapped in its
            // matching intent type.
            ColorSettingsItemToggle(
                checked = uiState.fillAnimationSwitch,
                onCheckedChange = { viewModel.handleIntent(FillAnimationSwitch(it)) },
                titleRes = R.string.settings_fill_animation
            )
            ColorSettingsItemToggle(
                checked = uiState.autoSelectColorSwitch,
                onCheckedChange = { viewModel.handleIntent(AutoSelectSwitch(it)) },
                titleRes = R.string.settings_auto_select_color
            )
            // shadowType selects which circle gets the selected border, and a tapped style comes
            // back as a HighlightTypeChange intent.
            ColorSettingsHighlightedAreas(
                highlightedArea = uiState.shadowType,
                onColorSelected = { viewModel.handleIntent(HighlightTypeChange(it)) },
            )
        }
    }
}

/**
 * A full-width row with a title on the left and a switch on the right; the whole row is the tap
 * target, not only the switch.
 */
@Composable
fun ColorSettingsItemToggle(
    titleRes: Int,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    // The switch state is seeded from checked and reseeded whenever checked changes, so a tap
    // can flip the switch at once without waiting for uiState to come back through the view model.
    val checkedState = remember(checked) { mutableStateOf(checked) }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.color_settings_item_height))
            .clickable {
                // The value is flipped before the callback so onCheckedChange receives the new
                // value: with checked = true, a tap sets the local state to false and calls
                // onCheckedChange(false).
                checkedState.value = !checkedState.value
                onCheckedChange(checkedState.value)
            }
    ) {
        // The title size comes from a dimension resource converted with toSp, overriding the size
        // in settingsLabelStyle.
        Text(
            text = stringResource(id = titleRes),
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = dimensionResource(id = R.dimen.color_settings_item_title_start)),
            style = AppTypography.settingsLabelStyle.copy(
                fontSize = dimensionResource(id = R.dimen.color_settings_text_size).toSp()
            ),
        )
        // The switch draws the local checkedState rather than checked, so it shows the tapped
        // value before any new state arrives; the thumb is white in both states, and only the
        // track colour and the ON/OFF label change.
        CustomToggleSwitch(
            checked = checkedState.value,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = dimensionResource(id = R.dimen.color_settings_item_switch_end)),
            width = dimensionResource(id = R.dimen.color_settings_item_switch_width),
            height = dimensionResource(R.dimen.color_settings_item_switch_height),
            thumbPadding = dimensionResource(id = R.dimen.color_settings_item_switch_stroke_width),
            checkedThumbColor = AppColors.whiteColor,
            uncheckedThumbColor = AppColors.whiteColor,
            checkedTrackColor = AppColors.switchTrackOn,
            uncheckedTrackColor = AppColors.switchTrackOff,
            checkedText = "ON",
            uncheckedText = "OFF",
            textStyle = AppTypography.switchTextStyle.copy(
                // Pixel size of the label text, 0 when no resource is given
                fontSize = with(LocalDensity.current) {
                    // Unlike the title size, this reads the dimension through the application
                    // context's resources as a whole pixel count, since getDimensionPixelSize
                    // rounds. It is then turned into sp inside the LocalDensity scope.
                    R.dimen.color_settings_item_switch_text_size.let { resId ->
                        if (resId == 0) 0 else appContext.resources.getDimensionPixelSize(resId)
                    }.toSp()
                }
            )
        )

    }
}

/**
 * Stateless picker: the selection is shown only by border colour, and a tap just reports the
 * style. The highlight moves only when the caller passes a new highlightedArea.
 */
@Composable
fun ColorSettingsHighlightedAreas(
    highlightedArea: BackgroundStyle,
    onColorSelected: (BackgroundStyle) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header uses the same height and start padding as the toggle rows, so its title lines
        // up with theirs.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen.color_settings_item_height)),
        ) {
            Text(
                text = stringResource(id = R.string.settings_highlighted_areas),
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = dimensionResource(id = R.dimen.color_settings_item_title_start)),
                style = AppTypography.settingsLabelStyle.copy(
                    fontSize = dimensionResource(id = R.dimen.color_settings_text_size).toSp()
                )
            )
        }
        // wrapContentWidth sizes the row to the four circles plus their spacers, so the parent
        // column's CenterHorizontally centres the group.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .wrapContentWidth()
                .padding(top = dimensionResource(id = R.dimen.color_settings_title_bottom)),
        ) {
            // The two mosaic options load resId as a bitmap, while the two colour options below
            // pass resId to colorResource, so resId points to a different kind of resource
            // depending on the entry.
            Image(
                bitmap = ImageBitmap.imageResource(BackgroundStyle.MOSAIC_BLUE.resId),
                contentDescription = null,
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.color_settings_item_high_light_area_size))
                    .clip(CircleShape)
                    .border(
                        dimensionResource(R.dimen.color_settings_item_high_light_area_border),
                        if (highlightedArea == BackgroundStyle.MOSAIC_BLUE) AppColors.borderSelected
                        else AppColors.borderUnselected,
                        CircleShape
                    ).onTap {
                        // The tap reports MOSAIC_BLUE whether or not it is already selected.
                        onColorSelected(BackgroundStyle.MOSAIC_BLUE)
                    }
            )
            // Gap between circles; the same margin sits between each pair of options.
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.color_settings_item_high_light_area_margin)))
            // Same structure as the blue mosaic, but the border is compared with MOSAIC_GREY.
            Image(
                bitmap = ImageBitmap.imageResource(BackgroundStyle.MOSAIC_GREY.resId),
                contentDescription = null,
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.color_settings_item_high_light_area_size))
                    .clip(CircleShape)
                    .border(
                        dimensionResource(R.dimen.color_settings_item_high_light_area_border),
                        if (highlightedArea == BackgroundStyle.MOSAIC_GREY) AppColors.borderSelected
                        else AppColors.borderUnselected,
                        CircleShape
                    )
                    .onTap {
                        // The tap reports MOSAIC_GREY.
                        onColorSelected(BackgroundStyle.MOSAIC_GREY)
                    }
            )
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.color_settings_item_high_light_area_margin)))
            // The Spacer has no content and acts as a plain circle. background comes after clip,
            // so the colour fills only the circle. The border turns to borderSelected only when
            // highlightedArea equals COLOR_BLUR.
            Spacer(
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.color_settings_item_high_light_area_size))
                    .clip(CircleShape)
                    .background(
                        colorResource(BackgroundStyle.COLOR_BLUR.resId)
                    )
                    .border(
                        dimensionResource(R.dimen.color_settings_item_high_light_area_border),
                        if (highlightedArea == BackgroundStyle.COLOR_BLUR) AppColors.borderSelected
                        else AppColors.borderUnselected,
                        CircleShape
                    )
                    .onTap {
                        // The tap reports COLOR_BLUR. If highlightedArea is none of the four
                        // styles compared here, every circle keeps borderUnselected.
                        onColorSelected(BackgroundStyle.COLOR_BLUR)
                    }
            )
            // Gap before the last option.
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.color_settings_item_high_light_area_margin)))
            // Same as the COLOR_BLUR circle, but it fills with the COLOR_GREY colour resource and
            // compares with COLOR_GREY for its border.
            Spacer(
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.color_settings_item_high_light_area_size))
                    .clip(CircleShape)
                    .background(
                        colorResource(BackgroundStyle.COLOR_GREY.resId)
                    )
                    .border(
                        dimensionResource(R.dimen.color_settings_item_high_light_area_border),
                        if (highlightedArea == BackgroundStyle.COLOR_GREY) AppColors.borderSelected
                        else AppColors.borderUnselected,
                        CircleShape
                    )
                    .onTap {
                        // The tap reports COLOR_GREY.
                        onColorSelected(BackgroundStyle.COLOR_GREY)
                    }
            )
        }
    }
}
