/*
 * Captures List<Int> so Gson parses elements as Int, not Double.
 */
package com.melnelia.ellerix.scene.helper

import com.google.gson.reflect.TypeToken

class SceneHelperIntegerListToken : TypeToken<List<Int>>() {
}
