/*
 * Shows the exit dialog once after a configured wait, then hides it after a configured timeout
 * unless dismiss is called first. startTimer launches a main-thread coroutine that sets showDialog
 * and then starts a second coroutine that calls dismiss. Once dismiss has run, every later
 * startTimer returns at once.
 */
package app.ellerix.compose

import androidx.compose.runtime.MutableState
import config.RemoteConfig as AppConfig
import config.RemoteConfig as AppState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 退出弹窗倒计时器。
 */
class ExitDialogTimer(
    val showDialog: MutableState<Boolean>,
) {
    /**
     * Read once at construction, so config changes made later do not affect this instance; 30
     * seconds gives 30000 ms.
     */
    private val intervalMillis: Long = AppConfig.exitDialogIntervalSeconds * 1000L
    internal val timeoutMillis: Long = AppConfig.exitDialogTimeoutSeconds * 1000L
    var timerJob: Job? = null
    var pollJob: Job? = null

    /** 弹窗是否已关闭，可被不同线程读写。 */
    @Volatile
    var dismissed = false

    fun startTimer() {
        if (AppState.exitTimerDisabled) return
        if (dismissed) return

        pollJob?.cancel()
        pollJob = CoroutineScope(Dispatchers.Main).launch {
            delay(intervalMillis)
            // Recheck after the wait, since the timer may have been dismissed during the
            // interval; then the tips show.
            if (dismissed || showDialog.value) return@launch
            showDialog.value = true
            timerJob = CoroutineScope(Dispatchers.Main).launch {
                delay(timeoutMillis)
                // If the user has already closed the dialog, dismiss is skipped and dismissed
                // stays false, so startTimer can schedule the dialog again.
                if (!dismissed && showDialog.value) {
                    dismiss()
                }
            }

        }
    }

    fun dismiss() {
        dismissed = true
        pollJob?.cancel()
        pollJob = null
        timerJob?.cancel()
        timerJob = null
        showDialog.value = false
    }
}
