/*
 * Supplies a navigation exit transition that ignores its scope and always returns
 * ExitTransition.None, so leaving content vanishes without animation.
 */
package app.ellerix.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition

object NoExitTransition :  (@JvmSuppressWildcards AnimatedContentTransitionScope<*>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ExitTransition = ExitTransition.None
}
