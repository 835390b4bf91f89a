/*
 * Shows four purchasable tip products as price cards in a two-by-two grid. BuyTipsView fixes the
 * size of the container and pins one BuyTipsItem to each corner. Each card sizes, rounds and
 * shades itself, then hands its ConstraintLayout scope, product type, click callback and price to
 * PremiumBuyItemContent. Every card shares one callback, and the product type tells it which card
 * was tapped.
 */
package premium.subscribe

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ConstraintLayout
import com.melnelia.ellerix.R
import premium.BuyTipsProductType
import seldafen.AppColors

@Composable
fun BuyTipsItem(
    money: String,
    type: BuyTipsProductType,
    modifier: Modifier = Modifier,
    onItemClick: (BuyTipsProductType) -> Unit,
) {
    // The caller's modifier comes first, then size, clip and background. Background sits after
    // clip so the overlay colour is painted inside the rounded shape; with the two swapped, the
    // corners would fill square.
    ConstraintLayout(
        modifier
            .size(
                width = dimensionResource(R.dimen.premium_buy_item_width),
                height = dimensionResource(R.dimen.premium_buy_item_height),
            )
            .clip(
                RoundedCornerShape(
                    dimensionResource(R.dimen.premium_buy_item_round),
                )
            )
            .background(AppColors.overlayColor),
    ) {
        // The ConstraintLayout scope is passed as this, so the content can create and link its
        // references inside this card.
        PremiumBuyItemContent(this, type, onItemClick, money)
    }
}

@Composable
fun BuyTipsView(
    product1Money: String,
    product2Money: String,
    product3Money: String,
    product4Money: String,
    modifier: Modifier = Modifier,
    onItemClick: (BuyTipsProductType) -> Unit,
) {
    // The cards are aligned to the corners, not laid out in a row or column. The gaps between them
    // are whatever the container width or height leaves after two card widths or heights, and a
    // container smaller than that makes them overlap.
    Box(
        modifier
            .size(
                width = dimensionResource(id = R.dimen.premium_buy_width),
                height = dimensionResource(id = R.dimen.premium_buy_height),
            )
    ) {
        // The price string is shown as it is given, and the enum value is what onItemClick
        // receives.
        BuyTipsItem(
            product1Money, BuyTipsProductType.Product1,
            Modifier.align(alignment = Alignment.TopStart),
            onItemClick
        )
        BuyTipsItem(
            product2Money, BuyTipsProductType.Product2,
            Modifier.align(alignment = Alignment.TopEnd),
            onItemClick
        )
        BuyTipsItem(
            product3Money, BuyTipsProductType.Product3,
            Modifier.align(alignment = Alignment.BottomStart),
            onItemClick
        )
        BuyTipsItem(
            product4Money, BuyTipsProductType.Product4,
            Modifier.align(alignment = Alignment.BottomEnd),
            onItemClick
        )
    }
}
