/*
 * Captures List<ColorBean> so Gson builds ColorBean elements, not raw maps.
 */
package com.melnelia.ellerix.cache.local

import com.melnelia.ellerix.bean.ColorBean
import com.google.gson.reflect.TypeToken

class LoadAssetsCacheLibraryDataToken : TypeToken<List<ColorBean>>() {
}
