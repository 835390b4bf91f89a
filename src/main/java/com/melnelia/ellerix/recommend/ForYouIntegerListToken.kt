/*
 * Captures List<Int> so Gson parses elements as Int, not Double.
 */
package com.melnelia.ellerix.recommend

import com.google.gson.reflect.TypeToken

class ForYouIntegerListToken : TypeToken<List<Int>>() {
}
