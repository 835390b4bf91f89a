/*
 * Captures List<ColorBean> as a Gson TypeToken for deserializing color lists.
 */
package com.melnelia.ellerix.recommend

import com.melnelia.ellerix.bean.ColorBean
import com.google.gson.reflect.TypeToken

class RecommendColorListToken1 : TypeToken<List<ColorBean>>() {
}
