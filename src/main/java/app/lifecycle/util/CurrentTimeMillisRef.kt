/*
 * Singleton function object returning wall-clock milliseconds wherever a () -> Long clock is
 * expected.
 */
package app.lifecycle.util

object CurrentTimeMillisRef : () -> Long {
    override fun invoke(): Long {
        return System.currentTimeMillis()
    }
}
