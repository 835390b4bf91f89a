/*
 * Draws the color-detail loading screen in one ConstraintLayout: a back icon, the color image
 * centered in the parent, a native Android view placed over the image on the same center, and an
 * area that depends on the state. The caller's loadingState chooses that area. Loading and
 * LoadingTimeout both show a progress indicator anchored to the bottom. Error shows a message and
 * a retry button below the image, and any other state adds nothing. The composable keeps no state
 * of its own, and it reports every user action or timeout through the onBackClick,
 * onLoadErrorRetry and onTimeout callbacks.
 */
package app.components.state

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.melnelia.ellerix.R
import com.melnelia.ellerix.model.ColorDetailImpl

import app.ellerix.compose.BottomAnchorConstraint
import app.ellerix.compose.ConstrainBelowReference
import app.ellerix.compose.LoadingProgress
import app.ellerix.ui.DefaultButton
import app.ellerix.ui.ColorImage as ColorDetailCard
import android.content.Context
import android.view.View
import app.midaren.clickableScale
import app.image2.UiActionLambda
import app.paint.ColorDetailSource
import seldafen.AppTypography

/**
 * StateLayout 约束布局内容
 */
@Composable
internal fun ColorLoadingContent(
    modifier: Modifier,
    colorDetail: ColorDetailImpl,
    loadingState: ColorDetailSource,
    onTimeout: () -> Unit,
    onLoadErrorRetry: () -> Unit,
    onBackClick: () -> Unit
) {
    ConstraintLayout(modifier = modifier) {
        // The back icon gets no ref and no constraints, so ConstraintLayout places it at the
        // parent's top-start corner. loadRef is shared by the progress and error branches, which
        // is valid because only one branch of the when is composed at a time.
        val (imageRef, animationRef, loadRef) = createRefs()
        // This is read here, outside the when, so the Error branch can use it both as a remember
        // key and, through .value, as a plain dp number for the gap.
        val titleMargin = dimensionResource(R.dimen.color_loading_title)

        // 顶部工具栏
        Icon(
            painter = painterResource(R.drawable.icon_back),
            contentDescription = null,
            modifier = Modifier
                .padding(start = dimensionResource(R.dimen.top_bar_icon_start))
                .size(dimensionResource(R.dimen.top_bar_icon_size))
                .clickableScale(onClick = onBackClick),
            tint = Color.Unspecified
        )

        // 局部颜色图
        ColorDetailCard(
            colorDetail = colorDetail,
            modifier = Modifier
                .size(dimensionResource(R.dimen.color_loading_img_size))
                .constrainAs(imageRef) {
                    // Linking all four sides to the parent while the size is fixed centers the
                    // image on both axes.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
        )

        // 原生视图层
        AndroidView(
            factory = @Suppress("UNCHECKED_CAST") (UiActionLambda(19) as (Context) -> View),
            modifier = Modifier
                .size(dimensionResource(R.dimen.color_loading_img_size))
                .constrainAs(animationRef) {
                    // The native view uses the same four parent links as the image, so the two
                    // layers share a center point and stack on top of each other.
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
        )

        // 加载/错误 UI
        when (loadingState) {
            // Both loading states go to one branch, so the progress UI stays in place when the
            // state moves to LoadingTimeout. LoadingProgress receives the actual state and decides
            // how to use onTimeout.
            ColorDetailSource.Loading,
            ColorDetailSource.LoadingTimeout -> {
                val bottomMargin = dimensionResource(R.dimen.color_loading_progress_margin_bottom)
                // The constraint object is built again only when the resolved bottomMargin value
                // changes.
                val bottomAnchor = remember(bottomMargin) {
                    BottomAnchorConstraint(bottomMargin)
                }
                LoadingProgress(
                    colorState = loadingState,
                    modifier = Modifier.constrainAs(loadRef, bottomAnchor),
                    onLoadingTimeout = onTimeout
                )
            }

            ColorDetailSource.Error -> {
                // The gap equals titleMargin's dp value. Because imageRef and titleMargin are the
                // remember keys, the constraint is rebuilt if either one changes.
                val loadErrorConstraint = remember(imageRef, titleMargin) {
                    ConstrainBelowReference(
                        reference = imageRef,
                        gap = titleMargin.value
                    )
                }

                // 加载错误文本与重试按钮
                Column(
                    modifier = Modifier.constrainAs(loadRef, loadErrorConstraint),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // 加载错误文本
                    Text(
                        text = stringResource(R.string.oops),
                        style = AppTypography.titleSecondaryStyle
                    )
                    // The Column uses Arrangement.Top with no spacing, so the only space between
                    // the title and this tip is the tip's own top padding.
                    Text(
                        text = stringResource(R.string.load_error_tips),
                        modifier = Modifier.padding(top = dimensionResource(R.dimen.color_loading_title_top)),
                        style = AppTypography.textSecondaryStyle
                    )
                    // Retry only calls onLoadErrorRetry. The screen leaves the error UI only when
                    // the caller passes a new loadingState.
                    DefaultButton(
                        labelRes = R.string.retry,
                        onClick = onLoadErrorRetry,
                        modifier = Modifier
                            .padding(top = dimensionResource(R.dimen.color_loading_button_top))
                            .size(
                                width = dimensionResource(R.dimen.color_loading_button_width),
                                height = dimensionResource(R.dimen.color_loading_button_height)
                            )
                    )
                }
            }

            // 其他状态：不显示加载错误文本与重试按钮
            else -> {}
        }
    }
}
