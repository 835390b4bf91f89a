/*
 * Declares the two hooks that the completed picture's replay fires around its playback.
 */
package callbacks

/**
 * Told about the completed picture's replay: start when it stops and the still picture shows
 * again, finish when it begins to play.
 */
interface Session {
    fun start()
    fun finish()
}
