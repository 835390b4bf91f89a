package app.ellerix.compose

import androidx.compose.runtime.MutableState
import app.ellerix.config.AppConfig
import app.ellerix.state.AppState
import e864.b6stqx
import kotlinx.coroutines.delay
import owtf.m9el5j_2

/**
 * 退出弹窗倒计时器。
 */
internal class ExitDialogTimer(
    private val showDialog: MutableState<Boolean>,
) {
    private val intervalMillis: Long = AppConfig.exitDialogIntervalSeconds * 1000L
    private val timeoutMillis: Long = AppConfig.exitDialogTimeoutSeconds * 1000L
    private var timerJob: m9el5j_2? = null
    private var pollJob: m9el5j_2? = null

    /** 弹窗是否已关闭，可被不同线程读写。 */
    @Volatile
    private var dismissed = false

    /**
     * Does nothing when the timer feature is disabled globally or this instance was already
     * dismissed; after dismiss the object cannot be restarted.
     */
    fun startTimer() {
        if (AppState.exitTimerDisabled) return
        if (dismissed) return

        // Cancelling the previous poll first keeps repeated calls from stacking waits; a timerJob
        // already launched by an earlier poll is not cancelled here.
        pollJob?.cancel(null)
        pollJob = e864.hk5wm(owtf.velverex_2.exbt3ah).b6stqx {
            delay(intervalMillis)
            // Recheck after the wait, since the dialog may have been closed by the user or
            // dismiss() during the interval.
            if (dismissed || !showDialog.value) return@b6stqx
            timerJob = e864.hk5wm(owtf.velverex_2.exbt3ah).b6stqx {
                delay(timeoutMillis)
                // Recheck after the timeout for the same reason; total wait before auto-close is
                // intervalMillis plus timeoutMillis.
                if (!dismissed && showDialog.value) {
                    dismiss()
                }
            }

        }
    }

    /**
     * Sets dismissed before cancelling jobs so a job resuming concurrently sees the flag and skips
     * its own dismiss.
     */
    fun dismiss() {
        dismissed = true
        pollJob?.cancel(null)
        pollJob = null
        timerJob?.cancel(null)
        timerJob = null
        showDialog.value = false
    }
}
