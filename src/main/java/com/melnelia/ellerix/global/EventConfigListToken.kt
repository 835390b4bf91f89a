/*
 * Captures List<EventConfig> so Gson can restore the generic element type.
 */
package com.melnelia.ellerix.global

import com.melnelia.ellerix.bean.event.EventConfig
import com.google.gson.reflect.TypeToken

class EventConfigListToken : TypeToken<List<EventConfig>>() {
}
