/*
 * Captures the List<ColorBean> type so Gson can deserialize generic lists.
 */
package com.melnelia.ellerix.cache.local

import com.melnelia.ellerix.bean.ColorBean
import com.google.gson.reflect.TypeToken

class LoadStoreCacheDailyDataToken : TypeToken<List<ColorBean>>() {
}
