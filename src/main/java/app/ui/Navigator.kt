/*
 * Wraps a NavHostController with the app's screen moves and keeps the color item currently opened.
 * On creation it ties the interstitial and rewarded ad trackers to an activity lifecycle and
 * listens for destination changes. setColorDetail stores the item and then chooses its route: a
 * finished item opens the color page, unlock type 0 opens the locked page, and anything else
 * requests a rewarded ad with PicsLoadCallback as its callback.
 */
package app.ui

import android.content.Context
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.navigation.NavHostController
import app.ads.BannerListener
import app.ads.InterstitialAdTracker
import app.ads.LifecycleObserverAdapter
import app.ads.RewardedAdTracker
import app.ellerix.home.HomeRoutes
import app.image2.UiActionLambda
import app.main.ColorPageRoute
import app.main.LockedPageRoute
import app.main.PageRoute
import holder.AppHolder
import com.melnelia.ellerix.analysis.ColorSourceData
import com.melnelia.ellerix.model.ColorDetailImpl

class Navigator(
    val navController: NavHostController,
    val context: Context
) {

    /**
     * setColorDetail assigns this and detail before it navigates or requests an ad.
     */
    var colorSource: ColorSourceData? = null
    var detail : ColorDetailImpl? = null

    var loaded = false

    val bannerAds = BannerListener()

    val rewardedAds = RewardedAdTracker()
    val interstitialAds = InterstitialAdTracker()
    init {
        // resolveActivity is called once for each tracker; when no live activity exists, that
        // tracker gets no lifecycle observer.
        val activity = resolveActivity(context)
        activity?.lifecycle?.addObserver(LifecycleObserverAdapter(0, interstitialAds))
        resolveActivity(context)?.lifecycle?.addObserver(LifecycleObserverAdapter(1, rewardedAds))

        navController.addOnDestinationChangedListener(DestinationChangeListener(this))
    }

    // Uses the context itself when it is an activity, otherwise the app's current live activity
    private fun resolveActivity(context: Context): ComponentActivity? {
        if (context is ComponentActivity) return context
        val activity = AppHolder.activityRef?.get() as ComponentActivity?
        if (activity == null || activity.isFinishing || activity.isDestroyed) return null
        return activity
    }

    fun navigateTo(route: String) {
        navController.navigate(route) { UiActionLambda.navigateSingleTop(this) }
    }


    fun navigateToPage(page: PageRoute) {
        navController.navigate(page.route) { UiActionLambda.resetUiState(this) }
    }

    fun setColorDetail(detail : ColorDetailImpl , colorSource: ColorSourceData) {
        this.detail = detail
        this.colorSource = colorSource

        // The finished check wins over the unlock type, so a finished item with unlockType 0 still
        // opens the color page.
        if (detail.colorAttribute.finished) {
            navigateToPage(ColorPageRoute)
        } else if (detail.colorBean.unlockType == 0) {
            navigateToPage(LockedPageRoute)
        } else {
            // The callback is assigned before the request so it is already in place when the
            // request reports back.
            rewardedAds.callback = PicsLoadCallback(this)
            rewardedAds.request("pics")
        }
    }

    /** Opens the in-app browser on [url], with [title] in its top bar. */
    fun openUrl(title: String, url: String) {
        navigateTo("browser/${Uri.encode(title)}/${Uri.encode(url)}")
    }

    fun back() {
        navController.popBackStack()
    }

    /**
     * From any route other than the home main route this pops one back-stack entry; on that route
     * it does nothing.
     */
    fun popToHome() {
        val currentRoute = navController.currentDestination?.route
        if (currentRoute != HomeRoutes.Main.route) {
            navController.popBackStack()
        }
    }

    // Completed page: set when the watermark's close button is tapped.
    var completeWatermark = false
}
