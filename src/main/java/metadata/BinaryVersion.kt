/*
 * Stores a dotted version as an int array, exposing the first three parts as major, minor and
 * patch, with -1 for any part not given, and any further parts as extraNumbers. isAtLeast, equals
 * and hashCode work on those derived values, while toString prints the raw array up to its first
 * -1.
 */
package metadata

/**
 * Represents a version of the format in which binary metadata was created.
 */
abstract class BinaryVersion(vararg numbers: Int) {
    val extraNumbers: List<Int>
    val versionNumbers: IntArray
    val major: Int
    val minor: Int
    val patch: Int

    init {
        versionNumbers = numbers
        // For BinaryVersion(1, 4), major is 1, minor 4 and patch -1.
        major = numbers.getOrElse(0) { -1 }
        minor = numbers.getOrElse(1) { -1 }
        patch = numbers.getOrElse(2) { -1 }
        extraNumbers = if (numbers.size > 3) {
            require(numbers.size <= MAX_SUPPORTED_LENGTH) {
                ("BinaryVersion with length more than " +
                        MAX_SUPPORTED_LENGTH + " are not supported. Provided length " + numbers.size + ".")
            }
            // Copies the numbers from index 3 onward; arrays longer than 1024 are rejected with
            // IllegalArgumentException.
            numbers.asList().subList(3, numbers.size).toList()
        }else {
            listOf()
        }

    }

    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        // Compares major, then minor, then patch; a missing patch of -1 loses against 0, so 1.4 is
        // not at least 1.4.0.
        return if (this.major > major) true else if (this.major < major) false else if (
            this.minor > minor) true else if (
            this.minor < minor) false else this.patch >= patch
    }

    /**
     * Requires the exact same runtime class, so two different subclasses with equal numbers are
     * unequal.
     */
    override fun equals(other: Any?) =
        (other != null && javaClass == other.javaClass && major == (other as BinaryVersion).major &&
                minor == other.minor && patch == other.patch && extraNumbers == other.extraNumbers
                )

    override fun hashCode(): Int {
        var hash = major
        // Each step computes hash = 32 * hash + part; for 1.2.3 with no extras, whose empty list
        // hashes to 1, it yields 34, 1091, then 34913.
        hash += 31 * hash + minor
        hash += 31 * hash + patch
        hash += 31 * hash + extraNumbers.hashCode()
        return hash
    }

    // 只取第一个 -1 之前的版本号
    override fun toString(): String {
        // A version built as (1, -1, 3) prints as "1", and an empty array prints "unknown".
        val usedNumbers = versionNumbers.takeWhile { it != -1 }
        return if (usedNumbers.isEmpty()) "unknown" else usedNumbers.joinToString(".")
    }

    companion object {
        private const val MAX_SUPPORTED_LENGTH = 1024
    }
}
