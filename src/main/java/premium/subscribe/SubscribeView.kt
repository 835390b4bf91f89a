/*
 * Draws a subscription screen in Jetpack Compose: a titled frame, a panel with three benefit
 * columns above three period buttons, and a continue button at the bottom. SubscribeView keeps no
 * state of its own. The caller passes the checked SubscriptionPeriod and the three price strings,
 * and each SubscribeButton reports its own period through onItemClick, so the highlight moves only
 * when the caller passes a new checked value back in. The continue button repeats the price of the
 * checked period, but onContinueClick receives no period, so the caller must remember which one is
 * checked. Button text colors animate between the selected and unselected pairs declared at top
 * level.
 */
package premium.subscribe

import androidx.annotation.StringRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import app.midaren.clickableWithDelay
import holder.AppHolder
import seldafen.AppColors
import seldafen.AppTypography
import units.pxToSp
import units.toSp

import com.melnelia.ellerix.R
import com.melnelia.framework.R as FrameworkR
import premium.SubscriptionPeriod

/**
 * Title color pair; SubscribeButton animates between these two values whenever its selected flag
 * flips.
 */
val UnselectedTitleColor = Color(0xFF999999)
val SelectedTitleColor = Color(0xFF6A3E21)

/**
 * Subtitle color pair for the period label. It currently holds the same values as the title pair,
 * but because it is separate, changing one pair leaves the other text unchanged.
 */
val UnselectedSubtitleColor = Color(0xFF999999)
val SelectedSubtitleColor = Color(0xFF6A3E21)

/**
 * One fixed-size, rounded, selectable row with the price on the left and the period label in a
 * fixed-width box on the right. It holds no selection state: selected comes from the caller, and a
 * tap passes period back through onClick instead of toggling anything, so all three buttons can
 * share one callback.
 */
@Composable
fun SubscribeButton(
    selected: Boolean,
    period: SubscriptionPeriod,
    money: String,
    @StringRes periodRes: Int,
    modifier: Modifier = Modifier,
    onClick: (SubscriptionPeriod) -> Unit,
) {
    // animateColorAsState returns a State. Reading .value inside Text makes the text recompose on
    // each animation frame while the color moves from the old target to the new one. The empty
    // label only affects tooling.
    val textColor = animateColorAsState(
        targetValue = if (selected) {
            SelectedTitleColor
        } else {
            UnselectedTitleColor
        },
        label = ""
    )
    val textColor2 = animateColorAsState(
        targetValue = if (selected) {
            SelectedSubtitleColor
        } else {
            UnselectedSubtitleColor
        },
        label = ""
    )
    // Clipping comes before clickableWithDelay so the touch ripple and hit area follow the rounded
    // corners.
    Box(
        modifier = modifier
            .height(dimensionResource(R.dimen.premium_subscribe_button_height))
            .width(dimensionResource(R.dimen.premium_subscribe_button_width))
            .clip(RoundedCornerShape(dimensionResource(R.dimen.premium_subscribe_button_round)))
            .clickableWithDelay {
                // The button hands back its own period even if it is already selected, e.g.
                // tapping the Monthly button always calls onClick(SubscriptionPeriod.Monthly).
                onClick(period)
            }
    ) {
        // Box draws its children in declaration order, so this background goes first and the Row's
        // text lies on top. FillBounds stretches the drawable to the button size without keeping
        // its aspect ratio.
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = painterResource(
                id = if (selected) {
                    R.drawable.icon_premium_subscribe_selected
                } else {
                    R.drawable.icon_premium_subscribe_unselected
                }
            ),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the price whatever width remains after the fixed-width period box
            // is measured, so long prices shrink only the price area.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // The font size is read from a dp dimension resource and passed through toSp. The
                // color reads the animated title State.
                Text(
                    text = money,
                    style = TextStyle(
                        color = textColor.value,
                        fontSize = dimensionResource(FrameworkR.dimen.dp_26).toSp(),
                        fontWeight = FontWeight.Medium,
                        fontFamily = AppTypography.titleFontFamily,
                    )
                )
            }
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(dimensionResource(R.dimen.premium_subscribe_button_time_width)),
                contentAlignment = Alignment.Center
            ) {
                // maxLines = 1 keeps a long period label on one line inside the fixed-width box;
                // any overflow is clipped by the default overflow setting.
                Text(
                    modifier = Modifier.padding(dimensionResource(FrameworkR.dimen.dp_4)),
                    text = stringResource(id = periodRes),
                    maxLines = 1,
                    style = TextStyle(
                        color = textColor2.value,
                        fontSize = dimensionResource(FrameworkR.dimen.dp_16).toSp(),
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppTypography.bodyFontFamily,
                    )
                )
            }
        }
    }
}

/**
 * Fixed-size row of three benefit columns (tips, no ads, no watermarks) separated by two colored
 * dividers. It takes only a modifier and holds no state.
 */
@Composable
fun VipRights(
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.size(
            width = dimensionResource(R.dimen.premium_subscribe_content_width),
            height = dimensionResource(R.dimen.premium_subscribe_content_height)
        ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // All three columns use the same width resource. Arrangement.Center can center them only
        // if three item widths plus two spacer widths fit within the content width; otherwise the
        // later children get less room.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .width(dimensionResource(R.dimen.premium_subscribe_item_width)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                modifier = Modifier
                    .padding(bottom = dimensionResource(R.dimen.premium_subscribe_icon_bottom))
                    .size(dimensionResource(R.dimen.premium_subscribe_icon_size)),
                painter = painterResource(R.drawable.icon_premium_tips),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
            Text(
                text = stringResource(R.string.premium_hints),
                textAlign = TextAlign.Center,
                style = AppTypography.textSecondaryStyle.copy(
                    fontSize = dimensionResource(FrameworkR.dimen.dp_14).toSp()
                )
            )
        }
        // A Spacer with a background serves as a vertical divider; its width and height come from
        // the spacer dimensions, not from the row's height.
        Spacer(
            modifier = Modifier
                .size(
                    width = dimensionResource(R.dimen.premium_subscribe_spacer_width),
                    height = dimensionResource(R.dimen.premium_subscribe_spacer_height)
                )
                .background(Color(0xFFF3AD25))
        )
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .width(dimensionResource(R.dimen.premium_subscribe_item_width)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                modifier = Modifier
                    .padding(bottom = dimensionResource(R.dimen.premium_subscribe_icon_bottom))
                    .size(dimensionResource(R.dimen.premium_subscribe_icon_size)),
                painter = painterResource(R.drawable.icon_premium_no_ads),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
            Text(
                text = stringResource(R.string.premium_ads),
                textAlign = TextAlign.Center,
                style = AppTypography.textSecondaryStyle.copy(
                    fontSize = dimensionResource(FrameworkR.dimen.dp_14).toSp()
                )
            )
        }
        Spacer(
            modifier = Modifier
                .size(
                    width = dimensionResource(R.dimen.premium_subscribe_spacer_width),
                    height = dimensionResource(R.dimen.premium_subscribe_spacer_height)
                )
                .background(Color(0xFFF3AD25))
        )
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .width(dimensionResource(R.dimen.premium_subscribe_item_width)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                modifier = Modifier
                    .padding(bottom = dimensionResource(R.dimen.premium_subscribe_icon_bottom))
                    .size(dimensionResource(R.dimen.premium_subscribe_icon_size)),
                painter = painterResource(R.drawable.icon_premium_no_watermarks),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
            Text(
                text = stringResource(R.string.premium_watermarks),
                textAlign = TextAlign.Center,
                style = AppTypography.textSecondaryStyle.copy(
                    fontSize = dimensionResource(FrameworkR.dimen.dp_14).toSp()
                )
            )
        }
    }
}

/**
 * Stacks three children inside one fixed-height Box: the title aligned to the top, the continue
 * button to the bottom, and the price panel to the center. The panel is declared last, so it draws
 * over the other two wherever they overlap.
 */
@Composable
fun SubscribeView(
    checked: SubscriptionPeriod,
    weeklyMoney: String,
    monthlyMoney: String,
    yearlyMoney: String,
    onItemClick: (SubscriptionPeriod) -> Unit,
    onContinueClick: () -> Unit,
) {
    // The outer height is fixed, and the three align() calls below position children relative to
    // this height after the horizontal padding.
    Box(
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.premium_subscribe_box_horizontal))
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.premium_subscribe_box_height))
    ) {
        // The title banner is a fixed-size Box with the text centered over its background image.
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .size(
                    width = dimensionResource(R.dimen.premium_subscribe_title_width),
                    height = dimensionResource(R.dimen.premium_subscribe_title_height)
                ),
            contentAlignment = Alignment.Center
        ) {
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(R.drawable.img_premium_title_bg),
                contentDescription = null,
            )
            Text(
                text = stringResource(R.string.premium),
                style = AppTypography.titleStyle
            )
        }
        // The click target is the whole fixed-size continue box, including the background image
        // and both text lines.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .size(
                    width = dimensionResource(R.dimen.premium_subscribe_continue_width),
                    height = dimensionResource(R.dimen.premium_subscribe_continue_height)
                )
                .clickableWithDelay {
                    onContinueClick()
                }
        ) {
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(R.drawable.img_premium_button_bg),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(id = R.string.premium_continue_button),
                    style = AppTypography.defaultButtonStyle
                )
                // Pixel size of the tips text; a resource id of 0 yields no size
                val tipsTextSizeRes = R.dimen.premium_subscribe_continue_tips_text_size
                // The size is read through AppHolder.appContext rather than the composition's
                // context, so it follows the application's resources and configuration.
                val tipsTextSizePx = if (tipsTextSizeRes == 0) {
                    0
                } else {
                    // getDimensionPixelSize converts the dimension to whole pixels, which pxToSp
                    // then turns into a font size. For example, a 12dp value on a density of 2.0
                    // gives 24 px.
                    AppHolder.appContext.resources.getDimensionPixelSize(tipsTextSizeRes)
                }
                // Combines the checked period's price with a fixed English suffix, e.g. checked
                // Monthly with monthlyMoney "4.99" gives "4.99/month". The when is used as a value
                // with no else branch, so adding a period means this code must handle it before it
                // compiles.
                Text(
                    text = when (checked) {
                        SubscriptionPeriod.Weekly -> "$weeklyMoney/week"
                        SubscriptionPeriod.Monthly -> "$monthlyMoney/month"
                        SubscriptionPeriod.Yearly -> "$yearlyMoney/year"
                    },
                    style = TextStyle(
                        color = AppColors.iconColor,
                        fontSize = pxToSp(tipsTextSizePx),
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppTypography.bodyFontFamily,
                    )
                )
            }
        }
        // The center panel spans the full width at a fixed height and holds the benefits and the
        // three buttons.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.premium_subscribe_bg_height))
        ) {
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(R.drawable.img_premium_bg),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
            // The column centers its whole group of children vertically: the benefits row, then
            // the three buttons, each pushed down by the same top padding.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                VipRights()
                // Each button's selected flag compares checked with that button's own period.
                // Since checked is a single value and the three periods differ, exactly one button
                // is highlighted at a time.
                SubscribeButton(
                    selected = checked == SubscriptionPeriod.Weekly,
                    period = SubscriptionPeriod.Weekly,
                    money = weeklyMoney,
                    periodRes = R.string.premium_time_weekly,
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.premium_subscribe_button_margin)),
                    onClick = onItemClick
                )
                SubscribeButton(
                    selected = checked == SubscriptionPeriod.Monthly,
                    period = SubscriptionPeriod.Monthly,
                    money = monthlyMoney,
                    periodRes = R.string.premium_time_monthly,
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.premium_subscribe_button_margin)),
                    onClick = onItemClick
                )
                SubscribeButton(
                    selected = checked == SubscriptionPeriod.Yearly,
                    period = SubscriptionPeriod.Yearly,
                    money = yearlyMoney,
                    periodRes = R.string.premium_time_yearly,
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.premium_subscribe_button_margin)),
                    onClick = onItemClick
                )
            }
        }
    }
}
