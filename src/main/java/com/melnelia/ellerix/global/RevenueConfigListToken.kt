/*
 * Captures List<RevenueConfig> so Gson can restore the generic element type.
 */
package com.melnelia.ellerix.global

import com.melnelia.ellerix.bean.revenue.RevenueConfig
import com.google.gson.reflect.TypeToken

class RevenueConfigListToken : TypeToken<List<RevenueConfig>>() {
}
