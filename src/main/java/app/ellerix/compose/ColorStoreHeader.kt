/*
 * Builds a top bar inside a ConstraintLayout with four parts: a back icon at the start, a centred
 * store box holding a store image and a badge, a settings icon at the end, and a progress bar
 * along the bottom. ColorStoreHeader draws into a ConstraintLayoutScope that the caller supplies.
 * It resets that scope, creates the four refs and attaches each child's constraint lambda. It then
 * compares the scope's helpers hash from before and after the pass to decide whether to call
 * onLayoutChanged. ColorStoreBar hosts the header in its own ConstraintLayout, and Tips draws the
 * badge. The offset constraints are classes so that remember can keep one instance for each offset
 * value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ellerix.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.melnelia.ellerix.R
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.ui.unit.Dp
import app.midaren.clickableNoRipple
import app.midaren.clickableWithDelay
import com.melnelia.framework.R as FrameworkR
import seldafen.AppColors
import seldafen.AppTypography
import units.toSp

@Composable
fun ColorStoreHeader(
    constraintScope: ConstraintLayoutScope,
    onLayoutChanged: () -> Unit,
    showStoreEnd: Boolean,
    onBackClick: () -> Unit,
    onSettingClick: () -> Unit,
    sectionSpacing: Float,
    sectionWidth: Float,
    flags: Int,
    onStoreClick: () -> Unit,
    onExtraClick: () -> Unit
) {
    // The hash is read before reset so that the check at the end can tell whether this pass
    // changed the helpers.
    val hashCode = constraintScope.helpersHashCode
    // Reset clears the refs and helpers from the previous pass, so createRefs below starts from a
    // fresh set.
    constraintScope.reset()
    // Only the store box's ref is bound to storeRef; progressRef goes to the bottom progress bar.
    val (backRef, storeRef, progressRef, settingRef) = constraintScope.createRefs()

    val margin = dimensionResource(R.dimen.color_icon_margin)
    // When showStoreEnd is false, the store box gets a zero start offset and stays exactly
    // centred.
    val leftPadding = if (showStoreEnd) dimensionResource(R.dimen.color_store_end) else 0.dp

    Icon(
        painter = painterResource(R.drawable.icon_back),
        contentDescription = null,
        modifier = with(constraintScope) {
            // The constraint object is remembered by margin, so the same instance is reused until
            // the margin changes.
            Modifier.constrainAs(backRef, remember(margin) { ConstrainStartWithOffset(margin) })
        }
            .size(dimensionResource(R.dimen.color_icon_button_size))
            .clickableNoRipple(onClick = onBackClick),
        tint = Color.Unspecified
    )

    Box(
        modifier = with(constraintScope) {
            Modifier.constrainAs(storeRef, remember(leftPadding) { ConstrainStoreWithOffset(leftPadding) })
        }
            .size(
                dimensionResource(R.dimen.color_store_bg_width),
                dimensionResource(R.dimen.color_store_bg_height)
            )
    ) {
        // The background is stretched with FillBounds, so it always fills the box's fixed width
        // and height whatever the drawable's aspect ratio.
        Image(
            painter = painterResource(R.drawable.img_progerss_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        Row(
            Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Image(
                painter = painterResource(R.drawable.icon_color_store),
                contentDescription = null,
                modifier = Modifier
                    .size(dimensionResource(R.dimen.color_icon_size))
                    .clickableWithDelay(onClick = onStoreClick),
                contentScale = ContentScale.FillBounds
            )

            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.color_button_margin)))

            // The flags value is shown as the badge count, so its formatting rules decide what
            // text appears.
            Tips(
                count = flags,
                onClick = onExtraClick
            )
        }
    }

    Icon(
        painter = painterResource(R.drawable.icon_setting),
        contentDescription = null,
        modifier = with(constraintScope) {
            Modifier.constrainAs(settingRef, remember(margin) { ConstrainSettingWithOffset(margin) })
        }
            .size(dimensionResource(R.dimen.color_icon_button_size))
            .clickableNoRipple(onClick = onSettingClick),
        tint = Color.Unspecified
    )

    // The parameters are passed under different names: sectionSpacing becomes progress,
    // showStoreEnd becomes showGuideline, and sectionWidth becomes guidelineOffset.
    colorProgress(
        progress = sectionSpacing,
        showGuideline = showStoreEnd,
        guidelineOffset = sectionWidth,
        modifier = with(constraintScope) {
            Modifier.fillMaxWidth().constrainAs(progressRef, BottomLinkConstraint)
        }
    )

    // Notify when the constraint helpers changed during this pass
    if (constraintScope.helpersHashCode != hashCode) {
        // The callback runs during composition, in the same pass that altered the helpers.
        onLayoutChanged()
    }
}

@Composable
fun Tips(
    count: Int, onClick: () -> Unit
) {
    // The whole badge area is one tap target, and the count circle sits over the icon's bottom-end
    // corner.
    Box(
        modifier = Modifier
            .size(dimensionResource(R.dimen.color_icon_size))
            .clickableNoRipple(onClick = { onClick() }), contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.icon_tips),
            contentDescription = null,
            modifier = Modifier.size(dimensionResource(R.dimen.color_icon_size)),
            contentScale = ContentScale.FillBounds
        )
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .size(dimensionResource(R.dimen.color_tips_num_size))
                .background(Color(0xFFDF5959), CircleShape), contentAlignment = Alignment.Center
        ) {
            // Zero or a negative count shows "AD". Int.MAX_VALUE shows "∞", and it is tested
            // before the >99 case because it would match that case too. A count of 150 shows "99+"
            // and a count of 7 shows "7".
            val content = when {
                count <= 0 -> "AD"
                count == Int.MAX_VALUE -> "∞"
                count > 99 -> "99+"
                else -> count.toString()
            }
            Text(
                text = content, style =
                    TextStyle(
                        color = AppColors.whiteColor, fontSize = dimensionResource(FrameworkR.dimen.dp_8).toSp(),
                        fontWeight = FontWeight.Bold, fontFamily = AppTypography.bodyFontFamily
                    )
            )
        }
    }
}

/** The store box: centred in the bar, shifted by its start offset, centred vertically. */
internal class ConstrainStoreWithOffset(private val offset: Dp) : (ConstrainScope) -> Unit {
    override operator fun invoke(scope: ConstrainScope) {
        with(scope) {
            // Start and end are both linked, so the box is centred. The margin is on the start
            // side only, so the centre shifts toward the end by half the offset.
            start.linkTo(parent.start, margin = offset)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}

/** The settings icon: its end offset from the parent end, centred vertically. */
internal class ConstrainSettingWithOffset(private val offset: Dp) : (ConstrainScope) -> Unit {
    override operator fun invoke(scope: ConstrainScope) {
        with(scope) {
            // No start link is set, so the icon stays at the parent end, inset by the offset.
            end.linkTo(parent.end, margin = offset)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}

@Composable
fun ColorStoreBar(
    modifier: Modifier,
    margin: Dp,
    isWide: Boolean,
    remaining: Float,
    flags: Int,
    onBackClick: () -> Unit,
    onSettingClick: () -> Unit,
    onStoreClick: () -> Unit,
    onExtraClick: () -> Unit
) {
    // The ConstraintLayout's receiver scope is handed straight to the header, which places all of
    // its children in it.
    ConstraintLayout(modifier = modifier) {
        // The arguments are positional: margin.value (a Float in dp) becomes sectionSpacing and
        // remaining becomes sectionWidth. The empty lambda means layout changes are ignored here.
        ColorStoreHeader(this, {}, isWide, onBackClick, onSettingClick, margin.value, remaining, flags, onStoreClick, onExtraClick)
    }
}
