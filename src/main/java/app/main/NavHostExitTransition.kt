package app.main

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition

/**
 * Turns off NavHost exit animations by returning ExitTransition.None for every destination change,
 * ignoring the scope.
 */
object NavHostExitTransition : (AnimatedContentTransitionScope<*>) -> ExitTransition {
    override fun invoke(p1: AnimatedContentTransitionScope<*>): ExitTransition {
        return ExitTransition.None
    }
}
