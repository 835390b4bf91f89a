package config

import app.config.ConfigApplier

/** Settings of the colouring screen from the server's init config. */
object RemoteConfig {
    /** The progress at which the gift box shows; without a server value, never. */
    val giftProgress: Int
        get() = (ConfigApplier.values["gift_progress"] as? Number)?.toInt() ?: 101
}
