/*
 * TypeToken capturing List<ColorBean>, letting Gson restore a cached JSON list as ColorBean
 * elements.
 */
package com.melnelia.ellerix.library

import com.melnelia.ellerix.bean.ColorBean
import com.google.gson.reflect.TypeToken

class CachedColorListToken : TypeToken<List<ColorBean>>()
