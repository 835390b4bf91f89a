/*
 * Pairs an emitter config with a spawn radius, a zeroed rate and timer, and its own random source.
 */
package app.particles2

import java.util.Random

class ParticleSpawner(config: EmitterConfig, spawnRadius: Float) {
    val config: EmitterConfig = config
    var spawnRate = 0f
    val spawnRadius: Float = spawnRadius
    var spawnTimer = 0f
    val random = Random()

}
