package app.ui

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import audio.PlanChoice
import coloring.ColoringSession
import concurrency.DispatcherHolder
import dispatch.MainDispatch
import flags.Flags
import overlay.OverlayLoadTask
import scopes.Scopes
import status.LoadStatus
import views.ViewCleaner

class DestinationChangeListener(val viewModel: Navigator):NavController.OnDestinationChangedListener {
    /**
     * On every navigation, clears the previous screen's coloring and overlay state, then prepares
     * the session again when the new route needs it.
     */
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val viewModel=viewModel
        // Jobs are cancelled before the state is cleared, so a running job cannot write results
        // into the fresh session.
        ColoringSession.renderJob?.cancel(null)
        ColoringSession.renderJob = null
        ColoringSession.loadJob?.cancel(null)
        ColoringSession.loadJob = null
        ColoringSession.selectionState.update(null)
        ColoringSession.picture = null
        ColoringSession.paths = null
        ColoringSession.regions = null
        ColoringSession.palette = null
        ColoringSession.selectedColor = null
        ColoringSession.filledRegions = null
        ColoringSession.hintTarget = null
        ColoringSession.preview = null
        ColoringSession.undoStack = null
        // Set last so the status shows Loading only after all previous data has been dropped.
        ColoringSession.status = LoadStatus.Loading

        // Assumes the lazy sound player is a PlanChoice; the cast throws otherwise.
        val planChoice = ColoringSession.soundPlayerLazy.value as PlanChoice
        try {
            // The sound pool is released only if it was loaded; the counters are reset in either
            // case.
            if (planChoice.loaded) {
                planChoice.soundPool?.release()
            }
            planChoice.loaded = false
            planChoice.loadedCount = 0
            planChoice.soundPool = null
        } catch (e: Throwable) {
        }

        val overlayController = viewModel.overlayController
        overlayController.job?.cancel(null)
        overlayController.job = null
        val container = overlayController.container
        // The container is detached only if one exists, and contentState is cleared together with
        // it.
        if (container != null) {
            ViewCleaner.shared.detach(container)
            overlayController.contentState.update(null)
            overlayController.container = null
        }

        val colorDetailImpl = viewModel.colorDetail
        // Without colorDetail, neither route prepares the session, so it stays cleared.
        if (colorDetailImpl != null) {
            val context = viewModel.context

            if (destination.route == "color") {
                // The third argument is true for the color route and false for completed.
                ColoringSession.prepare(context, colorDetailImpl, true)
                ColoringSession.bind(colorDetailImpl)
                val colorOverlayController = viewModel.overlayController
                // An overlay load is started only when it is not suppressed and no container is
                // attached yet.
                if (!Flags.overlaySuppressed && colorOverlayController.container == null) {
                    val dispatcher = DispatcherHolder.current
                    colorOverlayController.job = Scopes.start(
                        Scopes.create(MainDispatch.dispatcher),
                        null,
                        0,
                        OverlayLoadTask(colorOverlayController, context, null),
                        3
                    )
                }
            } else if (destination.route == "completed") {
                ColoringSession.prepare(context, colorDetailImpl, false)

                ColoringSession.bind(colorDetailImpl)
            }
        }


    }
}
