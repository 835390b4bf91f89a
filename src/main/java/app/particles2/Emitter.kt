/*
 * Pairs a fixed duration of 100 with a chosen time unit, with value-style equality, hashing and
 * text form.
 */
package app.particles2

import java.util.concurrent.TimeUnit

class Emitter(timeUnit: TimeUnit) {
    /**
     * Always 100, whatever is passed in, so two emitters are equal exactly when their time units
     * match.
     */
    val duration: Long = 100
    val timeUnit: TimeUnit = timeUnit

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Emitter) return false

        if (duration != other.duration) return false
        if (timeUnit != other.timeUnit) return false

        return true
    }

    override fun hashCode(): Int {
        var result = duration.hashCode()
        result = 31 * result + timeUnit.hashCode()
        return result
    }

    override fun toString(): String =
        "Emitter(duration=$duration, timeUnit=$timeUnit)"


}
