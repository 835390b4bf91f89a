/*
 * Waits duration milliseconds and then flips the flag to false, but only if it is currently true.
 */
package app.midaren

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun delayedToggle(duration:Long,isAvailable:MutableState<Boolean>) {
    if(isAvailable.value){
        delay(duration)
        isAvailable.value = !isAvailable.value
    }
}
