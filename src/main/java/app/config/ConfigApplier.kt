/*
 * applyConfig replaces values whole; a non-map argument, null included, yields an empty map, and
 * volatile publishes each new map to other threads.
 */
package app.config

/** The server's config map from the init data, read by the settings that it tunes. */
object ConfigApplier {
    @Volatile
    var values: Map<*, *> = emptyMap<String, Any?>()
        private set

    fun applyConfig(config: Any?) {
        values = config as? Map<*, *> ?: emptyMap<String, Any?>()
    }
}
