package app.main

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition

/**
 * Turns off NavHost enter animations by returning EnterTransition.None for every destination
 * change, ignoring the scope.
 */
object NavHostEnterTransition : (AnimatedContentTransitionScope<*>) -> EnterTransition {
    override fun invoke(p1: AnimatedContentTransitionScope<*>): EnterTransition {
        return EnterTransition.None
    }
}
