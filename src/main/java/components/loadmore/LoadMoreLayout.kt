/*
 * Draws a fixed-height, full-width footer row for a paged list, choosing its content from the
 * receiver's loadState. While loading it shows a bouncing indicator, on error a tappable retry
 * message, at end of data a static message, and when idle nothing. The caller owns the state and
 * the retry action; this composable only reads the state and forwards taps to onRetryListener.
 */
package components.loadmore

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import app.components.loading.ThreeBounce
import seldafen.AppColors
import units.toSp
import com.melnelia.ellerix.R
import com.melnelia.framework.R as FrameworkR

/**
 * Extension on LoadMoreState, so the footer reads that object's loadState directly and the caller
 * passes only the retry callback.
 */
@Composable
fun LoadMoreState.LoadMoreContent(onRetryListener: () -> Unit) {
    // The same dimension is used for width and height, so the indicator is square.
    val indicatorSize = dimensionResource(FrameworkR.dimen.dp_35)
    val indicatorMargin = dimensionResource(FrameworkR.dimen.dp_10)

    // The height is fixed, so the footer keeps the same size whichever branch is drawn.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(FrameworkR.dimen.dp_50)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        when(loadState.value){
            // Idle yields null, which leaves the row empty while it still takes up its fixed
            // height.
            LoadState.Idle -> null
            LoadState.LoadMore -> {
                ThreeBounce(size = DpSize(indicatorSize,indicatorSize),color = AppColors.accentColor)
                // The spacer is centered together with the indicator, so the indicator sits left
                // of the row's center by half the margin.
                Spacer(modifier = Modifier.width(indicatorMargin))
            }
            LoadState.Error ->{
                // The box fills the row, so a tap anywhere in the footer triggers the retry, not
                // only a tap on the text.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(onClick = onRetryListener),
                    contentAlignment = Alignment.Center
                ) {
                    // The text fills the box and wrapContentHeight centers its line vertically;
                    // the font size converts a dimension resource to sp.
                    Text(
                        text = stringResource(id = R.string.error_retry),
                        modifier = Modifier
                            .fillMaxSize()
                            .wrapContentHeight(align = Alignment.CenterVertically),
                        color = Color(0xFFA53328),
                        fontSize = dimensionResource(FrameworkR.dimen.dp_15).toSp(),
                        textAlign = TextAlign.Center,
                    )
                }
            }
            LoadState.EndOfData -> {
                // Same layout as the error branch but with no click handler, so this message
                // starts no further load.
                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(id = R.string.no_more_data),
                        modifier = Modifier
                            .fillMaxSize()
                            .wrapContentHeight(align = Alignment.CenterVertically),
                        color = AppColors.bottomNavSelectedColor,
                        fontSize = dimensionResource(FrameworkR.dimen.dp_15).toSp(),
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}
