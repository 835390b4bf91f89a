/*
 * Suspends until ColorRepository.loadAllEntities returns, giving no result.
 */
package app.main

import app.color.tasks.ColorRepository

class DelayedPrefetchCoroutine {
  suspend fun prefetch() {
    ColorRepository.loadAllEntities()
  }
}
