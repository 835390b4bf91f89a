/*
 * Packs ten unrelated actions into one no-argument function object, and the index chooses which
 * action runs. Each branch casts the three untyped constructor arguments to the types that action
 * needs. A caller must pass arguments that match its index, or invocation throws
 * ClassCastException. Index 3 returns a new LoadMoreState, and every other path returns Unit. The
 * secondary constructor builds the index-1 quit action.
 */
package app.paint

import android.os.Build
import android.os.Bundle
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import analytics.tracking.AnalyticsLogger
import app.midaren.NavigateSingleTopOptions
import app.colorcache.BackgroundStyle
import app.completed.PaintDetailViewModel
import app.completed.PaintModes
import app.ellerix.compose.ExitDialogTimer
import app.ellerix.home.BottomNavTab
import app.ui.Navigator
import com.melnelia.ellerix.analysis.ColorSourceData
import com.melnelia.ellerix.model.ColorDetailImpl
import com.melnelia.ellerix.model.DailyData
import com.melnelia.ellerix.model.LibraryData
import com.melnelia.ellerix.model.MyGalleryData
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import components.loadmore.LoadMoreState
import components.loadmore.LoadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalPermissionsApi::class)
class MultiTaskLambda(private val receiver: Any?,
                      private val payload: Any?,
                      private val extra: Any?,
                      private val index: Int): () -> Any?
{
    /**
     * Maps to index 1, with the navigator as receiver, the scope as payload and the view model as
     * extra, which is the order the index-1 branch casts them in.
     */
    constructor(scope: CoroutineScope, viewModel: ColorDetailViewModel, navigator: Navigator) :
            this(navigator, scope, viewModel, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // An index outside 0..9 does nothing and returns Unit.
        if (index in 0..9) {
            when (index) {
                0 -> {
                    // Index 0 needs a Navigator, a MutableState of ExitDialogTimer and a
                    // ColorDetailViewModel.
                    val navigator = receiver as Navigator
                    navigator.rewardedAds.callback =
                        GiftBoxListener(
                            payload as MutableState<ExitDialogTimer>,
                            navigator,
                            extra as ColorDetailViewModel,
                        )
                    // The listener is registered before show. GiftBoxListener checks this same key
                    // on reward before granting the gift.
                    navigator.rewardedAds.request("ngift")
                }

                // Starts quitPaint in the given scope and does not wait for it. The Job is
                // discarded, so the caller gets Unit.
                1 -> (payload as CoroutineScope).launch {
                    quitPaint(extra as ColorDetailViewModel, receiver as Navigator)
                }

                2 -> {
                    val navigator = receiver as Navigator
                    val colorDetail = navigator.detail
                    val source = navigator.colorSource
                    // The download event is logged only when both the detail and its source are
                    // set, and the download is attempted even when neither is.
                    if (colorDetail != null && source != null) {
                        AnalyticsLogger.logEventWithBundle(
                            bundle = Bundle().apply {
                                putString("id", colorDetail.paintId)
                                putString("cause_analysis", source.source)
                            },
                            "picture_completion_download"
                        )
                    }
                    // On API 29 and above the download runs without checking permissions. Below
                    // that level, the MultiplePermissionsState in extra decides what happens.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        (payload as PaintDetailViewModel).handleIntent(PaintModes.DOWNLOAD)
                    } else {
                        val permissionsState = extra as MultiplePermissionsState
                        if (permissionsState.allPermissionsGranted) {
                            (payload as PaintDetailViewModel).handleIntent(PaintModes.DOWNLOAD)
                        } else {
                            // Requesting permissions does not start the download. It runs only
                            // when this action is invoked again after the permissions have been
                            // granted.
                            permissionsState.launchMultiplePermissionRequest()
                        }
                    }
                }

                3 -> {
                    // This is the only branch whose result reaches the caller, because the others
                    // fall through to return Unit.
                    return LoadMoreState(receiver as CoroutineScope,
                                         payload as LazyGridState,
                                         extra as (LoadState) -> Unit)
                }

                4 -> {
                    (receiver as (DailyData, ColorSourceData) -> Unit).invoke(payload as DailyData,
                                                                              extra as ColorSourceData)
                }

                5 -> {
                    val tab = receiver as BottomNavTab
                    // When the current route in payload already equals the tab's route, nothing
                    // happens, so reselecting the open tab does not navigate again.
                    if (tab.route != payload as String) {
                        val controller = extra as NavController
                        controller.navigate(tab.route, NavigateSingleTopOptions(controller))
                    }
                }

                6 -> {
                    (receiver as (LibraryData, ColorSourceData) -> Unit).invoke(payload as LibraryData,
                                                                                extra as ColorSourceData)
                }

                // Both states must hold non-null values when this runs, or the !! operators throw
                // NullPointerException.
                7 -> {
                    (receiver as Navigator).setColorDetail((payload as MutableState<ColorDetailImpl?>).value!!,
                                                    (extra as MutableState<ColorSourceData?>).value!!)
                }

                8 -> {
                    (receiver as (MyGalleryData, ColorSourceData) -> Unit).invoke(payload as MyGalleryData,
                                                                                  extra as ColorSourceData)
                }

                // The Boolean flag is set to true before the callback receives the current
                // BackgroundStyle.
                9 -> {
                    (payload as MutableState<Boolean>).value = true
                    (receiver as (BackgroundStyle) -> Unit).invoke((extra as MutableState<BackgroundStyle>).value)
                }

                else -> {}
            }
            return Unit
        }
        return Unit
    }
}
