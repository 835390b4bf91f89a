/*
 * Shows the timer's dialog for timeoutMillis, hides it, then restarts the timer.
 */
package app.ellerix.compose

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private suspend fun CoroutineScope.runShowDialog(timer: ExitDialogTimer) {
    timer.showDialog.value = true
    delay(timer.timeoutMillis)
    timer.showDialog.value = false
    timer.startTimer()
}
