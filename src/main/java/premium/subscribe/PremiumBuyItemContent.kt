/*
 * Draws one product tile inside a ConstraintLayout that the caller owns: an icon near the top
 * start, a count label beside it, and a rounded gradient buy button at the bottom. All positions
 * come from constraints between three refs, and tapping the button hands the shown product back
 * through onBuy.
 */
package premium.subscribe

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.ConstraintLayoutScope
import units.toSp
import com.melnelia.ellerix.R
import premium.BuyTipsProductType
import seldafen.AppColors
import seldafen.AppTypography

/**
 * Lays out one purchase item in a caller-owned ConstraintLayout scope: an icon with a count beside
 * it, and a buy button at the bottom. The ConstraintLayout around it resets the scope and asks for
 * a new layout pass when its helpers change.
 */
@Composable
fun PremiumBuyItemContent(
    scope: ConstraintLayoutScope,
    item: BuyTipsProductType,
    onBuy: (BuyTipsProductType) -> Unit,
    label: String,
) {
    with(scope) {
        // Destructuring gives one ref per child, so adding a child needs another ref here.
        val (icon, text, button) = createRefs()

        val iconStartMargin = dimensionResource(R.dimen.premium_buy_item_icon_start)
        val buttonMargin = dimensionResource(R.dimen.premium_buy_item_button_margin)

        Image(
            painter = painterResource(id = R.drawable.icon_tips_bg_transparent),
            contentDescription = null,
            modifier = Modifier
                .size(dimensionResource(R.dimen.premium_buy_item_icon_size))
                .constrainAs(icon) {
                    start.linkTo(parent.start, iconStartMargin)
                    // The icon's top reuses the button margin, so one dimension sets both the top
                    // gap and the button's bottom gap.
                    top.linkTo(parent.top, buttonMargin)
                }
        )

        // Shows the quantity with an x prefix; a count of 3 renders as x3.
        Text(
            text = "x${item.count}",
            modifier = Modifier
                .constrainAs(text) {
                    // With both start and end linked, the label is centred between the icon's end
                    // and the parent's end. Top and bottom linked to the icon centre it vertically
                    // on the icon.
                    start.linkTo(icon.end)
                    end.linkTo(parent.end)
                    top.linkTo(icon.top)
                    bottom.linkTo(icon.bottom)
                },
            style = TextStyle(
                color = AppColors.iconColor,
                fontSize = dimensionResource(com.melnelia.framework.R.dimen.dp_16).toSp(),
                fontWeight = FontWeight.Normal,
                fontFamily = AppTypography.titleFontFamily
            )
        )

        // Clip comes before background and clickable, so both the gradient and the press ripple
        // follow the rounded corners.
        Box(
            modifier = Modifier
                .constrainAs(button) {
                    bottom.linkTo(parent.bottom, buttonMargin)
                    centerHorizontallyTo(parent)
                }
                .size(
                    width = dimensionResource(R.dimen.premium_buy_item_button_width),
                    height = dimensionResource(R.dimen.premium_buy_item_button_height)
                )
                .clip(RoundedCornerShape(dimensionResource(R.dimen.premium_buy_item_round)))
                .background(brush = AppColors.warmGradient)
                .clickable {
                    // Passes back the item this tile shows, so a shared callback can tell tiles
                    // apart.
                    onBuy(item)
                },
            contentAlignment = Alignment.Center
        ) {
            Text(text = label, style = AppTypography.defaultBlackStyle)
        }
    }
}
