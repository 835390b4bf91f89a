/*
 * Data event carrying a single Boolean status, kept through code shrinking.
 */
package com.melnelia.ellerix.event

import androidx.annotation.Keep

@Keep
data class SubscribedStateEvent(val status: Boolean) {
}
