package app.lambdas

import callbacks.ModifierMaterializer

/**
 * Ignores all three arguments and returns nothing, acting as a no-op materializer.
 */
object UnitFunction3 : ModifierMaterializer {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) { }
}
