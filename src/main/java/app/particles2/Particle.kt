/*
 * Holds the state of one particle and has no behavior of its own. Constructor arguments are stored
 * as given. The remaining fields start from fixed values: size copies initialSize, age is zero,
 * alive is true, alpha is 255, and scale and rotationSpeed are zero.
 */
package app.particles2

import geometry.BannerWrapper
import geometry.SurfaceContentLambda

class Particle(
    position: BannerWrapper,
    maxAge: Int,
    initialSize: Float,
    spin: Float,
    shape: SurfaceContentLambda,
    lifetime: Long,
    looping: Boolean,
    velocity: BannerWrapper,
    startRotation: Float,
    endRotation: Float,
    startScale: Float,
    endScale: Float
) {
    val position: BannerWrapper = position
    val maxAge: Int = maxAge
    val initialSize: Float = initialSize
    val spin: Float = spin
    val shape: SurfaceContentLambda = shape
    var lifetime: Long = lifetime
    val looping: Boolean = looping
    /**
     * Starts as two zero floats rather than coming from the constructor.
     */
    val acceleration: BannerWrapper = BannerWrapper(0f, 0f)
    val velocity: BannerWrapper = velocity
    val startRotation: Float = startRotation
    val endRotation: Float = endRotation
    val startScale: Float = startScale
    val endScale: Float = endScale
    /**
     * Starts equal to initialSize and can be reassigned later, while initialSize keeps the
     * original value.
     */
    var size: Float = initialSize
    var age = 0
    var alive = true
    var rotationSpeed = 0f
    val maxVelocity = 60f
    var alpha = 255
    var scale: Float = 0f
    /**
     * Fixed at 0f and 0.02f for every particle.
     */
    val gravity = BannerWrapper(0f, 0.02f)
}
