/*
 * Suspends for delayMillis and then inverts the state's current value. If the state was false at
 * the start, it returns at once.
 */
package app.midaren

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private suspend fun CoroutineScope.delayedToggleLambda(delayMillis: Long, state: MutableState<Boolean>) {
		if (state.value) {
			delay(delayMillis)
			state.value = !state.value
		}
	}
