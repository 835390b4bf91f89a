/*
 * Captures List<ColorBean> as a Gson TypeToken for deserializing color lists.
 */
package com.melnelia.ellerix.cache.local

import com.melnelia.ellerix.bean.ColorBean
import com.google.gson.reflect.TypeToken

class LoadAssetsCacheDailyDataToken : TypeToken<List<ColorBean>>() {
}
