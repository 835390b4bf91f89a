/*
 * Converts an emitter's duration to milliseconds (100 seconds gives 100000) and keeps an elapsed
 * counter starting at zero.
 */
package app.particles2

import java.util.concurrent.TimeUnit

class EmitterConfig(emitter: Emitter) {
    val durationMillis = TimeUnit.MILLISECONDS.convert(emitter.duration, emitter.timeUnit)
    var elapsed = 0f
}
