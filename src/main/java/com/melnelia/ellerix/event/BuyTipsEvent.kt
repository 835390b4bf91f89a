/*
 * Empty marker event with no data, kept by @Keep through code shrinking.
 */
package com.melnelia.ellerix.event

import androidx.annotation.Keep

@Keep
class BuyTipsEvent {
}
