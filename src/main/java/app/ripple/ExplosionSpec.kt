/*
 * Explosion phases in whole milliseconds. start and duration give them as Float values for
 * animation code.
 */
package app.ripple

/** The shake before the burst lasts preExploreMillis, the burst exploreMillis (as Float times: start, duration). */
data class ExplosionSpec(
    val screenCoveragePerSecond: Float,
    val preExploreMillis: Int,
    val exploreMillis: Int,
) {
    val start: Float get() = preExploreMillis.toFloat()
    val duration: Float get() = exploreMillis.toFloat()
}
