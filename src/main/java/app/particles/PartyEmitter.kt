/*
 * Pairs a Party with its creation time, a ParticleSpawner built from party.emitter and the system
 * display density, and an initially empty particle list.
 */
package app.particles

import android.content.res.Resources
import app.particles2.ParticleSpawner

class PartyEmitter(
    val party: Party
) {
    val startTime: Long = System.currentTimeMillis()
    val active: Boolean = true
    val system: ParticleSpawner = ParticleSpawner(party.emitter, Resources.getSystem().displayMetrics.density)
    val particles: ArrayList<Particle> = ArrayList()
}
