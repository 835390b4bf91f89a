/*
 * Reads the colouring screen's settings from ConfigApplier.values again on every access, so a
 * config applied later takes effect at once. Keys that are absent fall back to fixed defaults.
 */
package config

import app.config.ConfigApplier

/** Settings of the colouring screen from the server's init config. */
object RemoteConfig {
    /** The progress at which the gift box shows; without a server value, never. */
    val giftProgress: Int
        get() = (ConfigApplier.values["gift_progress"] as? Number)?.toInt() ?: 101

    // colorscreen: the tips timer (its wait and how long the tips stay), the tips ring, and the
    // gift offer's limits
    val exitDialogIntervalSeconds: Long
        get() = value("tips_interval", 30).toLong()

    val exitDialogTimeoutSeconds: Long
        get() = value("tips_timeout", 10).toLong()

    val tipsDurationSeconds: Int
        get() = value("tips_duration", 10)

    /**
     * Flags are stored as ints, and any non-zero value, such as 1 or -1, reads as true.
     */
    val exitTimerDisabled: Boolean
        get() = value("tips_disabled", 0) != 0

    val giftEnabled: Boolean
        get() = value("gift_enabled", 1) != 0

    val giftDisabled: Boolean
        get() = value("gift_disabled", 0) != 0

    val giftMinRegionCount: Int
        get() = value("gift_min_region_count", 0)

    val giftMinPressCount: Int
        get() = value("gift_min_press_count", 0)

    /**
     * A missing key or a non-Number value yields the default. A Double such as 30.7 is truncated
     * to 30.
     */
    private fun value(key: String, default: Int): Int =
        (ConfigApplier.values[key] as? Number)?.toInt() ?: default
}
