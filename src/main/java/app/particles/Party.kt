/*
 * Holds the settings of one particle burst, from launch angle and speed to sizes, colors, shapes,
 * lifetime and emitter; PartyEmitter reads emitter to build its ParticleSpawner.
 */
package app.particles

import model.Circle
import model.Shape
import model.Size
import model.Square
import app.particles2.EmitterConfig
import positions.Position

data class Party private constructor(
    val angle: Int,
    val spread: Int,
    val speed: Float,
    val maxSpeed: Float,
    val damping: Float,
    val size: List<Size>,
    val colors: List<*>,
    val shapes: List<Shape>,
    val timeToLive: Long,
    val fadeOutEnabled: Boolean,
    val position: Position,
    val delay: Int,
    val rotation: AdWrapper,
    val emitter: EmitterConfig
) {
    /**
     * Because the primary constructor is private, callers set only maxSpeed, colors, position and
     * emitter here, and the rest is fixed, e.g. spread 360, damping 0.9 and timeToLive 1000.
     */
    constructor(
        maxSpeed: Float,
        colors: List<*>,
        position: BannerWrapper,
        emitter: EmitterConfig
    ) : this(
        0,
        360,
        2f,
        maxSpeed,
        0.9f,
        listOf(Size.SMALL, Size.MEDIUM, Size.LARGE),
        colors,
        listOf(Square, Circle),
        1000L,
        true,
        position,
        0,
        AdWrapper(),
        emitter
    )
}
