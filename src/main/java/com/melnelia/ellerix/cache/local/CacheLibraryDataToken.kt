/*
 * Captures the List<ColorBean> type so Gson keeps the element type.
 */
package com.melnelia.ellerix.cache.local

import com.melnelia.ellerix.bean.ColorBean
import com.google.gson.reflect.TypeToken

class CacheLibraryDataToken : TypeToken<List<ColorBean>>() {
}
