/*
 * Ties the coloring page's lifecycle to its view model, ad counter, exit-dialog timer and session
 * timing. onCreate sends ColorInit and records the enter_paint ad event. onPause dismisses the
 * timer and stamps pauseTimeMillis, and onResume restarts the timer and moves
 * SessionStats.startTime past the paused span.
 */
package app.paint

import androidx.compose.runtime.MutableState
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import session.ColorSession as SessionStats
import app.ellerix.compose.ExitDialogTimer
import app.ui.Navigator
import kotlin.math.max

class LifecycleObserver2(
    val enterFlag: MutableState<ExitDialogTimer>,
    val pageState: Navigator,
    val actions: ColorDetailViewModel
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        actions.handleIntent(ColorInit.INSTANCE)
        pageState.interstitialAds.record("enter_paint")
    }

    override fun onPause(owner: LifecycleOwner) {
        getStateValue(enterFlag).dismiss()
        SessionStats.pauseTimeMillis = System.currentTimeMillis()
    }

    override fun onResume(owner: LifecycleOwner) {
        val timer = getStateValue(enterFlag)
        timer.dismissed = false
        timer.startTimer()
        // Example: a pause at 10,000 ms and a resume at 13,000 ms add 3,000 ms to startTime, and
        // max stops a clock that moved backward from subtracting time.
        if (SessionStats.pauseTimeMillis != 0L) {
            // Shift the start time forward by the time spent paused
            SessionStats.startTime +=
                max(System.currentTimeMillis() - SessionStats.pauseTimeMillis, 0L)
        }
    }
}
