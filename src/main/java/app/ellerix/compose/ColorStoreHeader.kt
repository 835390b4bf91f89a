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
import modifiers.intervalClickable
import modifiers.simpleClickable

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
    // The helper hash is read before reset so the check at the end can tell whether this pass
    // changed the constraint helpers.
    val hashCode = constraintScope.helpersHashCode
    // Reset must run before createRefs, otherwise refs from the previous pass would be kept
    // alongside the new ones.
    constraintScope.reset()
    val (backRef, storeRef, progressRef, settingRef) = constraintScope.createRefs()

    val margin = dimensionResource(R.dimen.color_icon_margin)
    val leftPadding = if (showStoreEnd) dimensionResource(R.dimen.color_store_end) else 0.dp

    Icon(
        painter = painterResource(R.drawable.icon_back),
        contentDescription = null,
        modifier = with(constraintScope) {
            // The constraint lambda is remembered per margin, so a new object is only built when
            // the margin dimension changes.
            Modifier.constrainAs(backRef, remember(margin) { ConstrainStartWithOffset(margin) })
        }
            .size(dimensionResource(R.dimen.color_icon_button_size))
            .simpleClickable(onClick = onBackClick),
        tint = Color.Unspecified
    )

    Box(
        modifier = with(constraintScope) {
            // Keyed on leftPadding, which is 0.dp unless showStoreEnd is set, so toggling
            // showStoreEnd rebuilds this constraint.
            Modifier.constrainAs(storeRef, remember(leftPadding) { ConstrainStoreWithOffset(leftPadding) })
        }
            .size(
                dimensionResource(R.dimen.color_store_bg_width),
                dimensionResource(R.dimen.color_store_bg_height)
            )
    ) {
        // FillBounds stretches the background to the box size without keeping its aspect ratio.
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
                    .intervalClickable(onClick = onStoreClick),
                contentScale = ContentScale.FillBounds
            )

            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.color_button_margin)))

            // The store icon uses intervalClickable while this button handles its own clicks, and
            // flags are passed through untouched.
            StoreActionButton(
                onClick = onExtraClick,
                flags = flags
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
            .simpleClickable(onClick = onSettingClick),
        tint = Color.Unspecified
    )

    // sectionSpacing is passed as progress and sectionWidth as remaining, so callers must supply
    // them in that order.
    ColorProgress(
        progress = sectionSpacing,
        isWide = showStoreEnd,
        remaining = sectionWidth,
        modifier = with(constraintScope) {
            // fillMaxWidth is applied before constrainAs, so the width comes from the modifier
            // rather than the constraint.
            Modifier.fillMaxWidth().constrainAs(progressRef, BottomLinkConstraint)
        }
    )

    // Notify when the constraint helpers changed during this pass
    if (constraintScope.helpersHashCode != hashCode) {
        // Called only when the hash differs from the one read before reset, so an unchanged layout
        // triggers no callback.
        onLayoutChanged()
    }
}
