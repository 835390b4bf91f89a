/*
 * Stateless helpers: when-tables that turn small codes into ints, booleans or constant names,
 * Compose PathBuilder shortcuts, string-buffer and JSON helpers, and log wrappers. Int and boolean
 * tables throw NullPointerException for unlisted codes, while name tables return the text "null".
 * findCompressionMethod is the only method here that calls another, searching toAlgorithm in
 * reverse.
 */
package app.util

import androidx.compose.runtime.Composer
import archive.CompressionMethodException
import com.chartboost.sdk.impl.z6
import image2.CaptureIntent
import org.json.JSONObject
import telecom.EventTables

object Util2 {
    /**
     * Maps 1, 2 and 3 to 0, 8 and 99; any other code, including 0, throws NullPointerException
     * instead of returning a default.
     */
    fun toAlgorithm(i: Int): Int {
        return when (i) {
            1 -> 0
            2 -> 8
            3 -> 99
            else -> throw NullPointerException()
        }
    }

    fun concatFour(a: String, b: String, c: String, d: String): String {
        return a + b + c + d
    }

    /**
     * An unknown code returns the four-letter string "null", not a null reference, so a null check
     * cannot detect it.
     */
    fun jsonTokenName(i: Int): String {
        return when (i) {
            1 -> "BEGIN_ARRAY"
            2 -> "END_ARRAY"
            3 -> "BEGIN_OBJECT"
            4 -> "END_OBJECT"
            5 -> "NAME"
            6 -> "STRING"
            7 -> "NUMBER"
            8 -> "BOOLEAN"
            9 -> "NULL"
            10 -> "END_DOCUMENT"
            else -> "null"
        }
    }

    /**
     * Codes 2 and 4 give true, 1 and 3 give false.
     */
    fun isFlagEnabled(i: Int): Boolean {
        return when (i) {
            1 -> false
            2 -> true
            3 -> false
            4 -> true
            else -> throw NullPointerException()
        }
    }

    fun singletonMap(key: String, value: String): HashMap<String, String> {
        val map = HashMap<String, String>()
        map[key] = value
        return map
    }

    /**
     * The buffer receives the builder's whole content, including text it held before, and the
     * caller's builder keeps the appended text while a fresh builder seeded with next is returned.
     */
    fun appendIntToBuffer(builder: StringBuilder, num: Int, str: String, buffer: StringBuffer, next: String): StringBuilder {
        builder.append(num).append(str)
        buffer.append(builder.toString())
        return StringBuilder(next)
    }

    fun isEnabled(i: Int): Boolean {
        return when (i) {
            1 -> false
            2 -> false
            3 -> true
            4 -> true
            else -> throw NullPointerException()
        }
    }

    fun requestStateName(i: Int): String {
        return when (i) {
            1 -> "IDLE"
            2 -> "QUEUING"
            3 -> "QUEUED"
            4 -> "RUNNING"
            else -> "null"
        }
    }

    /**
     * The end index is exclusive: base 2, offset 3 and start 1 on "abcdefg" give "bcde"; a start
     * above the end or an end past the length throws IndexOutOfBoundsException.
     */
    fun subSequenceString(base: Int, offset: Int, text: String, start: Int): String {
        // Takes text from start up to base + offset
        return text.subSequence(start, base + offset).toString()
    }

    /**
     * Same flow as appendIntToBuffer: builder "a", text "b" and name "c" put "abc" on buffer.
     */
    fun appendToBuffers(builder: StringBuilder, text: String, name: String, buffer: StringBuffer, next: String): StringBuilder {
        builder.append(text).append(name)
        buffer.append(builder.toString())
        return StringBuilder(next)
    }

    fun closedVerticalPath(builder: androidx.compose.ui.graphics.vector.PathBuilder, f1: Float, f2: Float, f3: Float) {
        builder.lineTo(f1, f2)
        builder.verticalLineToRelative(f3)
        builder.close()
    }

    /**
     * JSONObject.put replaces an existing key, so if key equals key2 only value2 remains.
     */
    fun newJsonPair(key: String, value: Int, key2: String, value2: Int): JSONObject {
        val json = JSONObject()
        json.put(key, value)
        json.put(key2, value2)
        return json
    }

    /**
     * The returned list holds every node on the builder, including commands added before this
     * call.
     */
    fun reflectiveCurveClosed(builder: androidx.compose.ui.graphics.vector.PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float): List<androidx.compose.ui.graphics.vector.PathNode> {
        builder.reflectiveCurveToRelative(x1, y1, x2, y2)
        builder.close()
        return builder.nodes
    }

    fun layerTypeName(i: Int): String {
        return when (i) {
            1 -> "PRE_COMP"
            2 -> "SOLID"
            3 -> "IMAGE"
            4 -> "NULL"
            5 -> "SHAPE"
            6 -> "TEXT"
            7 -> "UNKNOWN"
            else -> "null"
        }
    }

    /**
     * The subpath stays open: from (0, 0) with h 4 and v 3 it reaches (4, 0), then (4, 3).
     */
    fun appendHvLine(builder: androidx.compose.ui.graphics.vector.PathBuilder, m1: Float, m2: Float, h: Float, v: Float) {
        builder.moveTo(m1, m2)
        builder.horizontalLineToRelative(h)
        builder.verticalLineToRelative(v)
    }

    /**
     * Returns the first code from EventTables.copyPrefix(3) whose toAlgorithm value equals i, e.g.
     * i 8 finds code 2; a code outside 1..3 makes toAlgorithm throw NullPointerException
     * mid-search.
     */
    @Throws(CompressionMethodException::class)
    fun findCompressionMethod(i: Int): Int {
        for (c in EventTables.copyPrefix(3)) {
            if (toAlgorithm(c) == i) {
                return c
            }
        }
        throw CompressionMethodException("Unknown compression method", 0)
    }

    fun newStringBuilder(value: String, expression: String, init: String): StringBuilder {
        return StringBuilder(init)
    }

    /**
     * Both offsets are relative: from (0, 0) with (10, 0) and (0, 10) the closed triangle is (0,
     * 0), (10, 0), (10, 10).
     */
    fun closedPolygon(builder: androidx.compose.ui.graphics.vector.PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float): List<androidx.compose.ui.graphics.vector.PathNode> {
        builder.lineToRelative(x1, y1)
        builder.lineToRelative(x2, y2)
        builder.close()
        return builder.nodes
    }

    fun toSampleBits(i: Int): Int {
        return when (i) {
            1 -> 16
            2 -> 24
            3 -> 32
            else -> throw NullPointerException()
        }
    }

    fun toBitsPerChannel(i: Int): Int {
        return when (i) {
            1 -> 8
            2 -> 12
            3 -> 16
            else -> throw NullPointerException()
        }
    }

    /**
     * Here h and v are absolute coordinates, unlike startRelativeLine, and the builder is returned
     * open for more commands.
     */
    fun startLine(m1: Float, m2: Float, h: Float, v: Float): androidx.compose.ui.graphics.vector.PathBuilder {
        val builder = androidx.compose.ui.graphics.vector.PathBuilder()
        builder.moveTo(m1, m2)
        builder.lineTo(h, v)
        return builder
    }

    fun closedLinePath(builder: androidx.compose.ui.graphics.vector.PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float): List<androidx.compose.ui.graphics.vector.PathNode> {
        builder.lineTo(x1, y1)
        builder.lineTo(x2, y2)
        builder.close()
        return builder.nodes
    }

    /**
     * The text is message followed by the exception's toString output, handed with tag to z6.b.
     */
    fun logError(value: String, expression: String, message: String, e: Exception, tag: String) {
        z6.b(tag, StringBuilder(message).append(e).toString())
    }

    fun logInfo(value: String, expression: String, message: String, e: Exception, tag: String) {
        z6.a(tag, StringBuilder(message).append(e).toString())
    }

    fun toFillType(i: Int): Int {
        return when (i) {
            1 -> 1
            2 -> 2
            else -> throw NullPointerException()
        }
    }

    fun toEnumValue(i: Int): Int {
        return when (i) {
            1 -> 1
            2 -> 2
            else -> throw NullPointerException()
        }
    }

    /**
     * The same CaptureIntent instance is stored in the composer and returned.
     */
    fun rememberLambda(function: () -> Unit, i: Int, composer: Composer): CaptureIntent {
        val intent = CaptureIntent(function, i)
        composer.updateRememberedValue(intent)
        return intent
    }

    fun toBitDepth(i: Int): Int {
        return when (i) {
            1 -> 16
            2 -> 24
            3 -> 32
            else -> throw NullPointerException()
        }
    }

    /**
     * Codes 1 to 3 map to themselves; anything else throws NullPointerException.
     */
    fun toChannels(i: Int): Int {
        return when (i) {
            1 -> 1
            2 -> 2
            3 -> 3
            else -> throw NullPointerException()
        }
    }

    fun pathOperationName(i: Int): String {
        return when (i) {
            1 -> "MERGE"
            2 -> "ADD"
            3 -> "SUBTRACT"
            4 -> "INTERSECT"
            5 -> "EXCLUDE_INTERSECTIONS"
            else -> "null"
        }
    }

    /**
     * The line end is offset from the start: moveTo (5, 5) with h 3 and v -2 ends at (8, 3).
     */
    fun startRelativeLine(m1: Float, m2: Float, h: Float, v: Float): androidx.compose.ui.graphics.vector.PathBuilder {
        val builder = androidx.compose.ui.graphics.vector.PathBuilder()
        builder.moveTo(m1, m2)
        builder.lineToRelative(h, v)
        return builder
    }
}
