/*
 * Captures the InitBean type as a Gson TypeToken for deserialization.
 */
package com.melnelia.ellerix.cache.local

import com.melnelia.ellerix.bean.InitBean
import com.google.gson.reflect.TypeToken

class LoadStoreCacheInitDataToken : TypeToken<InitBean>() {
}
