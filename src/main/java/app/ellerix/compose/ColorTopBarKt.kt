/*
 * Draws a white, shadowed top bar below the status bar and places its buttons with
 * ConstraintLayout references. Back and settings icons sit at the start and end edges, centred
 * vertically. The store icon is pinned to the bottom centre by the shared ParentAnchorConstraint
 * block. When show is true, a currency display fills the space after the back icon and Tips
 * receives rightCount. Clicks go to caller-supplied lambdas, so the bar keeps no state of its own.
 */
package app.ellerix.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.melnelia.ellerix.R
import com.melnelia.framework.R as FrameworkR
import modifiers.clickableNoRipple
import seldafen.AppColors
import seldafen.AppTypography
import units.dpToSp

@Composable
fun ColorTopBar(
    modifier: Modifier = Modifier, spacing: Float, show: Boolean, leftCount: Float, rightCount: Int,
    onClickBack: () -> Unit,
    onClickStore: () -> Unit, onClickTips: () -> Unit, onClickSetting: () -> Unit,)
{
    // statusBarsPadding comes before height, so the fixed height applies only below the inset: a
    // 24dp status bar with a 56dp bar height makes the whole bar 80dp tall.
    ConstraintLayout(modifier = modifier
        .shadow(elevation = dimensionResource( R.dimen.color_top_bar_elevation))
        .background(color = AppColors.whiteColor)
        .fillMaxWidth()
        .statusBarsPadding()
        .height(dimensionResource( R.dimen.top_bar_height))) {
        // The layout resolves all four references together, so CurrencyColor can link to store
        // before the store button is emitted.
        val (back, store, tips, setting) = createRefs()
        IconButton(icon = R.drawable.icon_back_black, onClick = onClickBack,
            modifier = Modifier.constrainAs(back) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            })
        IconButton(icon = R.drawable.icon_setting, onClick = onClickSetting,
            modifier = Modifier.constrainAs(setting) {
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            })
        if (show) {
            CurrencyColor(spacing=spacing,modifier=Modifier.constrainAs(tips) {
            // leftCount is taken as a dp margin, so 12f leaves a 12dp gap after the back icon.
            start.linkTo(back.end, margin = leftCount.dp)
            end.linkTo(store.start)
                // With a bias of 0, the display sits against its start link instead of being
                // centred between back and store.
                horizontalBias=0f
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            // fillToConstraints stretches the height to span the bar between the top and bottom
            // links.
            height=Dimension.fillToConstraints})
            Tips(count = rightCount, onClickTips)
        }
        IconButton(icon = R.drawable.icon_point, onClickStore,
            modifier = Modifier.clip(RoundedCornerShape(dimensionResource( FrameworkR.dimen.dp_16)))
                .constrainAs(store, ParentAnchorConstraint))
    }
}
