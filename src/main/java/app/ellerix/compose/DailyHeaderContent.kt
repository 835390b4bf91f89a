/*
 * Builds the daily header inside a ConstraintLayout scope supplied by the caller: a title text,
 * and below it a rounded colored box holding the daily paint composable. The payload and color
 * source go straight to that composable, and its clicks are forwarded to callback. The helpers
 * hash is read before the scope is reset and compared after the layout is declared, so
 * onLayoutChanged fires only when this pass altered the constraint helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ellerix.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.melnelia.ellerix.R
import com.melnelia.ellerix.analysis.ColorSourceData
import com.melnelia.ellerix.model.DailyData

import gonh.DailyColorItem as DailyPaintComposable
import seldafen.AppColors
import seldafen.AppTypography

/**
 * Instances are called like a composable function through invoke, so the constructor values stand
 * in for parameters and stay fixed for that instance.
 */
class DailyHeaderContent(
    val owner: ConstraintLayoutScope,
    val onLayoutChanged: () -> Unit,
    val payload: DailyData,
    val source: ColorSourceData,
    val callback: (Any?, Any?) -> Unit
) {

    @Composable
    operator fun invoke() {
        // Taken before reset so the check at the end compares against the state from before this
        // pass.
        val hash = owner.helpersHashCode
        // Resetting first lets createRefs hand out references for this pass alone.
        owner.reset()
        // The first reference anchors the title and the second the background box.
        val (refTitle, refBg) = owner.createRefs()
        val titleTop = dimensionResource(R.dimen.library_title_top)
        val titleStart = dimensionResource(R.dimen.daily_title_start)
        val bgTop = dimensionResource(R.dimen.daily_head_bg_top)
        Text(
            stringResource(id = R.string.daily), modifier = with(owner) {
                Modifier.constrainAs(refTitle) {
                    start.linkTo(parent.start, titleStart)
                    top.linkTo(parent.top, titleTop)
                }
            }, style = AppTypography.shadowedTitleStyle
        )
        Box(
            modifier = with(owner) {
                Modifier
                    .constrainAs(refBg) {
                        // Start and end are both linked to the parent, so the box is centered
                        // horizontally and sits bgTop below the title.
                        top.linkTo(refTitle.bottom, bgTop)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            }
                .size(dimensionResource(R.dimen.daily_head_bg_size))
                .background(
                    AppColors.libraryTabSelectedColor,
                    RoundedCornerShape(dimensionResource(R.dimen.daily_head_bg_round))
                )
        ) {
            // Centered in the box, this composable receives its size from daily_paint_size, and
            // both click arguments reach callback unchanged.
            DailyPaintComposable(
                dailyData = payload,
                modifier = Modifier.size(dimensionResource(R.dimen.daily_paint_size)).align(Alignment.Center),
                colorSource = source,
                onClickItem = { first, second -> callback(first, second) }
            )
        }
        // Notify the layout when the constraint helpers changed during this pass
        if (!hash.equals(owner.helpersHashCode)) onLayoutChanged()
    }

}
