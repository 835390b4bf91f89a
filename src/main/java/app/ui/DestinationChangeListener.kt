/*
 * Resets the colouring session, the sound player and the banner ad each time the navigation
 * destination changes. Afterwards, if the navigator holds a detail, it starts a new session for
 * the "color" and "completed" routes. Teardown always runs first, so a session begun here starts
 * from cleared fields. Other routes, or a null detail, leave everything cleared. The banner job
 * started for "color" is stored on the navigator's banner controller, so the next destination
 * change cancels it.
 */
package app.ui

import android.os.Bundle
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.ads.AdContainerSetup
import app.billing2.BillingManager
import app.color.render.ColorRenderManager as ColoringSession
import app.image3.SoundPlayer
import app.paint.ColorDetailSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DestinationChangeListener(val viewModel: Navigator):NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val viewModel=viewModel
        // Both pending session jobs are cancelled and their references dropped, so the next
        // session starts with neither one set.
        ColoringSession.initJob?.cancel(null)
        ColoringSession.initJob = null
        ColoringSession.zipLoadJob?.cancel(null)
        ColoringSession.zipLoadJob = null
        ColoringSession.hostContainer.value = null
        ColoringSession.colorDetail = null
        ColoringSession.coloredPaint = null
        ColoringSession.renderCallback = null
        ColoringSession.progressCallback = null
        ColoringSession.currentColorGroup = null
        ColoringSession.sceneHolder = null
        ColoringSession.colorView = null
        // The load state is set back to Loading rather than left at whatever the previous screen
        // reached.
        ColoringSession.loadState = ColorDetailSource.Loading

        val soundPlayer: SoundPlayer = ColoringSession.soundPoolHolder
        // Any Throwable raised inside this block is swallowed, so the banner teardown and the
        // session start below still run.
        try {
            // The sound pool is released only if it was loaded; the ids are reset in either
            // case.
            if (soundPlayer.loaded) {
                soundPlayer.soundPool?.release()
            }
            soundPlayer.loaded = false
            soundPlayer.streamId = 0
            soundPlayer.soundPool = null
        } catch (e: Throwable) {
        }

        val overlayController = viewModel.bannerAds
        // Cancels a banner job left from an earlier "color" destination, if one is stored.
        overlayController.job?.cancel(null)
        overlayController.job = null
        val container = overlayController.container
        // The container is detached only if one exists, and containerState is cleared together
        // with it.
        if (container != null) {
            (container.parent as? ViewGroup)?.removeView(container)
            overlayController.containerState.value = null
            overlayController.container = null
        }

        val colorDetailImpl = viewModel.detail
        if (colorDetailImpl != null) {
            val context = viewModel.context

            if (destination.route == "color") {
                // The third argument is true for "color" and false for "completed". In both
                // routes, initialize is followed by loadColor with the same detail.
                ColoringSession.initialize(context, colorDetailImpl, true)
                ColoringSession.loadColor(colorDetailImpl)
                val colorOverlayController = viewModel.bannerAds
                // A banner load is started only for a user who has not paid and when no container
                // is attached yet.
                if (!BillingManager.initialized && colorOverlayController.container == null) {
                    // A fresh scope on the main dispatcher runs the setup. The returned job is
                    // kept on the controller so the cancel at the top of this method can stop it
                    // on the next change.
                    colorOverlayController.job = CoroutineScope(Dispatchers.Main).launch {
                        AdContainerSetup(colorOverlayController, context).run()
                    }
                }
            } else if (destination.route == "completed") {
                ColoringSession.initialize(context, colorDetailImpl, false)

                ColoringSession.loadColor(colorDetailImpl)
            }
        }


    }
}
