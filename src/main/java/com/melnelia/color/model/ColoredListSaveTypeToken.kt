/*
 * Keeps the same List<ColoredInfo> type for Gson as ColoredListLoadTypeToken, as a separate
 * subclass.
 */
package com.melnelia.color.model

import app.colorcache.ColoredInfo
import com.google.gson.reflect.TypeToken

class ColoredListSaveTypeToken : TypeToken<List<ColoredInfo>>()
