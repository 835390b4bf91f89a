/*
 * Captures List<ColorBean> so Gson builds ColorBean elements, not raw maps.
 */
package com.melnelia.ellerix.recommend

import com.melnelia.ellerix.bean.ColorBean
import com.google.gson.reflect.TypeToken

class RecommendColorListToken2 : TypeToken<List<ColorBean>>() {
}
