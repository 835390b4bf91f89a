/*
 * Every getter reads the config map again, so a changed map shows up at the next read.
 */
package remote

import app.config.ConfigApplier

/** Interstitial limits: from the server's config map when it holds them, otherwise the defaults. */
object AdSettings {
    val newUserGameLimit: Int
        get() = value("newUserGameLimit", 2)

    val newUserSeconds: Long
        get() = value("newUserSeconds", 300).toLong()

    val interstitialIntervalSeconds: Long
        get() = value("interstitialIntervalSeconds", 60).toLong()

    /**
     * Any numeric type is truncated to Int, e.g. 90.7 gives 90; a missing or non-numeric key gives
     * the default.
     */
    private fun value(key: String, default: Int): Int =
        (ConfigApplier.values[key] as? Number)?.toInt() ?: default
}
