/*
 * Draws the splash screen: a centered logo above a fixed-size slot that shows a retry button only
 * in the error state, and a bottom loading indicator while loading. State flows one way, from
 * MainViewModel's state stream through two derived booleans into what is drawn. The only path back
 * is a retry tap, which calls onRetryClick. The view model is taken from the hosting activity, so
 * this screen shares that instance with anything else scoped to the same activity.
 */
package app.splash

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpSize
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import app.midaren.clickableNoRipple
import app.midaren.clickableScale
import app.components.loading.ThreeBounce
import app.main.MainViewModel
import com.melnelia.ellerix.R
import com.melnelia.framework.R as FrameworkR
import seldafen.AppColors
import seldafen.AppTypography
import units.toSp

@Composable
fun SplashScreen(paddingValues: PaddingValues) {
    // The screen must be hosted in a ComponentActivity context; any other context makes this cast
    // throw.
    val mainActivity = LocalContext.current as ComponentActivity
    // Passing the activity as the store owner scopes the view model to the activity rather than to
    // this composable, so other activity-scoped callers get the same instance.
    val viewModel: MainViewModel = viewModel<MainViewModel>(mainActivity)
    // Collection pauses while the lifecycle is below STARTED, so state changes are only reflected
    // while the screen is visible.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // derivedStateOf makes readers recompose only when the boolean itself flips, not on every
    // unrelated state change.
    val showLoading by remember { derivedStateOf { state.isLoading } }
    val showRetry by remember { derivedStateOf { state.isError } }

    Box(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .background(AppColors.secondaryColor)
            .clickableNoRipple {
            }) {
        Column(
            modifier = Modifier.Companion.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // FillBounds stretches the drawable to the square logo size without keeping its aspect
            // ratio.
            Image(
                painter = painterResource(id = R.drawable.icon_splash),
                contentDescription = null,
                modifier = Modifier
                    .size(dimensionResource(R.dimen.splash_logo_size)),
                contentScale = ContentScale.FillBounds
            )
            Spacer(modifier = Modifier
                .height(dimensionResource(R.dimen.splash_logo_bottom)))
            // The slot keeps its fixed size even when empty, so the logo and spacer above do not
            // shift when the retry button appears or disappears. The click is guarded by
            // showRetry, so taps outside the error state never reach onRetryClick.
            Box(
                modifier = Modifier
                    .size(
                        width = dimensionResource(R.dimen.splash_retry_button_width),
                        height = dimensionResource(R.dimen.splash_retry_button_height)
                    )
                    .clickableScale { if (showRetry) viewModel.onRetryClick() }) {
                if (showRetry) {
                    Image(
                        painter = painterResource(id = R.drawable.img_splash_button),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds
                    )
                    Text(
                        text = stringResource(R.string.retry),
                        modifier = Modifier.align(Alignment.Center),
                        style = TextStyle(
                            color = AppColors.iconColor,
                            fontSize = dimensionResource(R.dimen.splash_retry_button_text_size).toSp(),
                            fontWeight = FontWeight.Medium,
                            fontFamily = AppTypography.titleFontFamily
                        )
                    )
                }
            }
        }
        // The indicator sits in the outer box at the bottom center, separate from the centered
        // column, and depends only on isLoading.
        if (showLoading) {
            ThreeBounce(
                modifier = Modifier.Companion
                    .align(Alignment.Companion.BottomCenter)
                    .padding(bottom = dimensionResource(FrameworkR.dimen.dp_60)),
                size = DpSize(
                    dimensionResource(FrameworkR.dimen.dp_35),
                    dimensionResource(FrameworkR.dimen.dp_35)
                ),
                color = AppColors.accentColor
            )
        }
    }
}
