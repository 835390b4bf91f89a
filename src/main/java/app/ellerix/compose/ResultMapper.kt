package app.ellerix.compose

import app.ellerix.data.ListEntry
import app.ellerix.model.ColorGroup

/**
 * Passes the argument to [transform]; [mode] selects how the result is returned.
 *
 *   - `1` = the transformed value as a string
 *   - otherwise = the transformed throwable if it keeps the original message, else null
 */
class ResultMapper(
    val transform: (Any?) -> Any?,
    val mode: Int,
) : (Any?) -> Any? {

    /**
     * Each mode casts the argument to a fixed type, and a mismatched argument throws
     * ClassCastException.
     */
    override fun invoke(arg: Any?): Any? = when (mode) {
        0 -> {
            transform(arg as ColorGroup)
            Unit
        }
        // A null result from the transform throws here instead of returning the text "null".
        1 -> transform(arg as ListEntry)!!.toString()
        else -> {
            val error = arg as Throwable
            // A transform that throws, or returns a non-Throwable, gives null, as does a result
            // whose message matches neither the original message nor its toString.
            runCatching { transform(error) as Throwable }
                .takeIf { it.getOrNull()?.message == error.message || it.getOrNull()?.message == error.toString() }
                ?.getOrNull()
        }
    }

}
