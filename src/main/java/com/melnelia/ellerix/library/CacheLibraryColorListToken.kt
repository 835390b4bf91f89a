/*
 * Gson TypeToken subclass that captures List<ColorBean> so a cached list deserializes with its
 * element type.
 */
package com.melnelia.ellerix.library

import com.melnelia.ellerix.bean.ColorBean
import com.google.gson.reflect.TypeToken

class CacheLibraryColorListToken : TypeToken<List<ColorBean>>()
