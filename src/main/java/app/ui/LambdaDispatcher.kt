/*
 * Runs several unrelated callbacks through one function object, choosing the behaviour by the
 * integer kind and casting primary and secondary to the types that kind expects. Kind 0 builds a
 * Navigator from a list, kind 1 updates a ColorUiState, kinds 2 and 3 run disposable-effect setup,
 * and any other kind registers navigation routes. The page-load branch reads and writes the shared
 * PageLoadTracker under that object's lock. Each kind must be paired with matching primary and
 * secondary values, or the casts throw ClassCastException.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import config.RemoteConfig as GiftConfig
import app.effects.DetailEffectDisposer
import app.completed.LifecycleObserverStub
import app.completed.DisposeAction as LoadFailure
import config.RemoteConfig as GiftPolicy
import androidx.navigation.compose.composable
import app.navigation.ControllerDestination
import app.ellerix.home.PagerPageContent as ControllerScreenContent
import app.navigation.MainDestination
import app.ellerix.home.GraphContent as NavigatorScreenContent
import app.navigation.SecondaryDestination
import gift.GiftState as GiftOffer
import app.paint.ColorDetailViewModel
import app.paint.ColorDataKey
import app.paint.ColorDetailSource
import app.paint.ColorUiState
import app.colorcache.ColorPathInfo
import app.timeouts.TimeoutCallbacks
import app.tracking.PageLoadTracker
import com.melnelia.ellerix.analysis.ColorSourceData
import com.melnelia.ellerix.model.ColorDetailImpl
import kotlin.jvm.internal.Lambda

// Several small callbacks share this one class; kind selects which one runs.
class LambdaDispatcher(
    @JvmField val kind: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * The arguments are swapped on purpose: the nav controller becomes primary and the wrapper
     * secondary, which is the order the route-registering branch reads them in.
     */
    constructor(bannerWrapper: Navigator, navController: NavHostController) : this(
4, navController, bannerWrapper
    )

    /**
     * Only kinds 2 and 3 reach this overload. Kind 2 attaches a lifecycle observer, and every
     * other kind falls through to page-load tracking.
     */
    fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        when (kind) {
            2 -> {
                val observer = LifecycleObserverStub()
                (primary as LifecycleOwner).lifecycle.addObserver(observer)
                return LoadFailure(secondary as Navigator, 0)
            }
            else -> {
                val detail = primary as ColorDetailImpl
                val sourceData = secondary as ColorSourceData
                // The lock makes the check-then-set of loadReported and the changes to the shared
                // sets one atomic step across concurrent effects.
                synchronized(PageLoadTracker) {
                    if (sourceData.source == "Library") {
                        if (sourceData.category == PageLoadTracker.category) {
                            if (!PageLoadTracker.loadReported) {
                                val trackedSources = PageLoadTracker.startedKeys
                                // Each source is timed only once
                                if (!trackedSources.contains(PageLoadTracker.category)) {
                                    trackedSources.add(PageLoadTracker.category)
                                    PageLoadTracker.loadReported = true
                                    PageLoadTracker.reportPending = true
                                    PageLoadTracker.expectedItems.clear()
                                    PageLoadTracker.loadedItems.clear()
                                    // Cancelling first leaves only one pending "category" timeout,
                                    // so categoryTimeout fires 500 ms after the first Library item
                                    // of this category.
                                    PageLoadTracker.cancel("category")
                                    PageLoadTracker.schedule("category", 500L, action = TimeoutCallbacks.categoryTimeout)
                                }
                            }
                            // This check sits outside the setup block, so every later item is
                            // still recorded once tracking is on. For example, the first Library
                            // item starts tracking and adds its paintId, and the second skips
                            // setup but adds its own.
                            if (PageLoadTracker.loadReported) {
                                PageLoadTracker.expectedItems.add(detail.paintId)
                            }
                        }
                    } else {
                        // Any source other than Library abandons tracking: the timeout is
                        // cancelled, the category is cleared and both sets are emptied.
                        PageLoadTracker.cancel("category")
                        PageLoadTracker.category = ""
                        PageLoadTracker.loadReported = false
                        PageLoadTracker.reportPending = false
                        PageLoadTracker.expectedItems.clear()
                        PageLoadTracker.loadedItems.clear()
                    }
                }
                return DetailEffectDisposer(0, detail, sourceData)
            }
        }
    }

    override fun invoke(param: Any?): Any? {
        return when (kind) {
            0 -> {
                // Elements 0 and 1 are safe-cast and become null if they have the wrong type, but
                // a list with fewer than two elements throws.
                val list = param as List<*>
                val paletteHistory = Navigator(primary as NavHostController, secondary as Context)
                paletteHistory.detail = list[0] as? ColorDetailImpl
                paletteHistory.colorSource = list[1] as? ColorSourceData
                paletteHistory
            }
            1 -> {
                val state = param as ColorUiState
                val completedCount = (primary as ColorPathInfo).progress()
                val colorDetail = (secondary as ColorDetailViewModel).colorDetail
                // The gift is offered only on an unfinished, ungifted picture after enough activity
                val showGift = !GiftPolicy.giftDisabled &&
                    !colorDetail.colorAttribute.receivedGift &&
                    colorDetail.colorAttribute.progress < GiftConfig.giftProgress &&
                    GiftConfig.giftEnabled &&
                    ColorDataKey.INSTANCE.let {
                        // Both counters default to 0 when absent, so a new user passes only if the
                        // configured minimums are 0 or lower.
                        it.decodeInt("region_total_total_count", 0) >= GiftConfig.giftMinRegionCount &&
                            it.decodeInt("color_game_press", 0) >= GiftConfig.giftMinPressCount
                    }
                // The flag is stored here as well as in the returned state copy.
                GiftOffer.pending = showGift
                state.copy(colorState = ColorDetailSource.Success, progress = completedCount, enableGift = showGift)
            }
            // Kinds 2 and 3 are disposable effects and go through the overload that takes the
            // scope.
            2 -> invoke(param as DisposableEffectScope)
            3 -> invoke(param as DisposableEffectScope)
            else -> {
                val builder = param as NavGraphBuilder
                val navigator = secondary as Navigator
                // The tab destinations; only the controller screen also gets the nav controller.
                builder.composable(MainDestination.route) { NavigatorScreenContent(navigator, 0)(this, it) }
                builder.composable(SecondaryDestination.route) { NavigatorScreenContent(navigator, 1)(this, it) }
                val navController = primary as NavHostController
                builder.composable(ControllerDestination.route) { ControllerScreenContent(navigator, navController, 0)(this, it) }
                // This branch only registers routes, so it returns Unit.
                Unit
            }
        }
    }
}
