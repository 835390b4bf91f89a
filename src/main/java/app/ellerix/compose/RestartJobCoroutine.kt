/*
 * Waits one interval, then, unless billing is initialized or the holder is dismissed, cancels any
 * previous timer job and stores a new FlashLoop launch.
 */
package app.ellerix.compose

import app.billing2.BillingManager
import scopes.launch
import scopes.scopeWith
import tasks.DelayHelper
import tasks.TaskDispatchers

internal suspend fun restartJob(holder: ExitDialogTimer) {
    DelayHelper.delay(holder.intervalMillis)
    if (!(BillingManager.initialized||holder.dismissed)) {
        holder.timerJob?.cancel()
        holder.timerJob =  scopeWith(TaskDispatchers.shared).launch {FlashLoop(holder) }
    }
}
