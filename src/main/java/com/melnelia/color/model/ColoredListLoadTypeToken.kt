/*
 * A TypeToken subclass that keeps the generic type List<ColoredInfo> so Gson can work with it.
 */
package com.melnelia.color.model

import app.colorcache.ColoredInfo
import com.google.gson.reflect.TypeToken

class ColoredListLoadTypeToken : TypeToken<List<ColoredInfo>>()
