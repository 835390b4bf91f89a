/*
 * Builds the finished-painting screen inside a ConstraintLayout: a blurred backdrop, a top bar, a
 * progress counter, and a white card holding the painting, its overlays and an action row. Most
 * values come from parameters. playState supplies counts, playing and waterMark flags. animVisible
 * drives the fade-in layers. The MutableState flags are only set here for callers to react to.
 * Child order in the card's Box sets what draws on top and gets taps first: ColorView, paint
 * background, full click layer, play button, then watermark control.
 */
package app.completed

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.melnelia.color.view.ColorView
import com.melnelia.ellerix.R
import app.midaren.clickableNoRipple
import app.ellerix.ui.ColorImage
import app.ellerix.ui.ResourceStateImage
import app.paint.MultiTaskLambda
import app.paint.PaymentEntryAction
import app.paint.ViewFactoryLambda
import seldafen.AppColors
import app.ui.Navigator
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import dialog.watermark.CompletedNumber
import dialog.watermark.CompletedTop
import dialog.watermark.actionRow

/**
 * The permissions opt-in is needed because router is an accompanist MultiplePermissionsState,
 * which is passed on to the save action.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CompletedScreenContent(
    constraintScope: ConstraintLayoutScope,
    detailStore: Navigator,
    closeWatermarkState: MutableState<Boolean>,
    playState: State<CompleteUiState>,
    exitRequested: MutableState<Boolean>,
    colorView: State<ColorView?>,
    animVisible: State<Boolean>,
    playback: PaintDetailViewModel,
    watermarkHidden: MutableState<Boolean>,
    router: MultiplePermissionsState,
) {
    // These are the same State objects under local names. The lambdas below capture them, so
    // writes reach the caller's state.
    val exitRequestedState = exitRequested
    val colorViewState = colorView
    val showPaint = animVisible
    // createRefs gives three distinct references in this order. buttonsWidget is placed relative
    // to topLeft, and centerWidget relative to buttonsWidget.
    val (topLeft, centerWidget, buttonsWidget) = constraintScope.createRefs()
    val topMargin = dimensionResource(R.dimen.completed_label_num_bg_bottom)
    // Neither backdrop layer uses constrainAs, so both fill the layout behind everything declared
    // after them.
    ColorImage(detailStore.detail, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
    // The 0xCC alpha is about 80% opacity, so the cropped image shows faintly through the grey
    // wash.
    Spacer(modifier = Modifier
        .fillMaxSize()
        .background(color = Color(0xCCEBEBEB)))
    // Only the top edge is constrained, so this bar stays pinned to the parent's top.
    CompletedTop(
        modifier = with(constraintScope) {
            Modifier.constrainAs(topLeft) {
                top.linkTo(parent.top)
            }
        },
        onBack = (PaymentEntryAction(detailStore, 1)),
        onDeleteClick = { closeWatermarkState.value = true },
    )
    CompletedNumber(
        completed = playState.value.piecesNum,
        total = playState.value.completedNum,
        modifier = with(constraintScope) {
            // topMargin is taken from a dimension resource and passed along with the buttons
            // reference to place the counter.
            Modifier.constrainAs(centerWidget, TopAlignConstraint(buttonsWidget, topMargin))
        },
    )
    // The card has a fixed width and height from resources. The painting box and action row stack
    // from the top inside it.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = with(constraintScope) {
            Modifier.constrainAs(buttonsWidget, ConstraintLinkLambda(topLeft))
        }
            .size(
                width = dimensionResource(R.dimen.completed_paint_bg_width),
                height = dimensionResource(R.dimen.completed_paint_bg_height),
            )
            .background(
                color = AppColors.whiteColor,
                shape = RoundedCornerShape(dimensionResource(R.dimen.completed_paint_bg_round)),
            ),
    ) {
        Box(
            modifier = Modifier
                .padding(dimensionResource(R.dimen.completed_paint_margin))
                .size(dimensionResource(R.dimen.completed_paint_size)),
        ) {
            // 绘图区域：ColorView 由外部管理，填充整个 Box
            colorViewState.value?.let { cv ->
                AndroidView(
                    factory = ViewFactoryLambda(cv, 1),
                    modifier = Modifier.fillMaxSize(),
                )
            }
            // This fades in over 500 ms when showPaint turns true and vanishes at once when it
            // turns false. It draws above the ColorView.
            androidx.compose.animation.AnimatedVisibility(
                visible = showPaint.value,
                enter = fadeIn(animationSpec = tween(durationMillis = 500)),
                exit = fadeOut(animationSpec = tween(durationMillis = 0)),
                modifier = Modifier.fillMaxSize(),
                content = PaintBackgroundLambda(detailStore),
            )
            // 全覆盖的点击层，盖在 ColorView 之上
            Spacer(
                modifier = Modifier
                    .fillMaxSize()
                    .clickableNoRipple(onClick = IntentDispatchRunnable(playback, 0)),
            )
            // 播放/停止按钮（叠在覆盖层之上，可点击）
            ResourceStateImage(
                R.drawable.icon_play,
                painterId = R.drawable.icon_stop,
                visible = playState.value.playing,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(dimensionResource(R.dimen.completed_play_button_margin))
                    .size(dimensionResource(R.dimen.completed_play_button_size))
                    .clickableNoRipple(onClick = IntentDispatchRunnable(playback, 1)),
            )
            // The close control is composed only when waterMark is set. Even then, it shows only
            // while showPaint is true.
            if (playState.value.waterMark) {
                androidx.compose.animation.AnimatedVisibility(
                    visible = showPaint.value,
                    enter = fadeIn(animationSpec = tween(durationMillis = 500)),
                    exit = fadeOut(animationSpec = tween(durationMillis = 0)),
                    modifier = Modifier.align(Alignment.BottomStart)
                ) {
                    // WatermarkCloseContent extends AnimatedVisibilityScope, so it can only be
                    // called inside this content block.
                    WatermarkCloseContent(watermarkHidden, detailStore)
                }
            }
        }
        // Replay does not act directly. It only raises exitRequested, which asks to start over.
        actionRow(
            modifier = Modifier.padding(top = dimensionResource(R.dimen.completed_bottom_button_top)),
            onClickShare = AnalyticsRunnable(detailStore, playback, 0),
            onClickSave = { MultiTaskLambda(detailStore, playback, router, 2)() },
            onClickReplay = { exitRequestedState.value = true },
        )
    }
}
