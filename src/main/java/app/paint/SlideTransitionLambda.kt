/*
 * A single-argument function object. The index decides whether it copies a ColorUiState or builds
 * a horizontal slide transition using a tween of durationMillis. Indices 1 and 3 build the enter
 * transition, while 2 and any index above 3 build the exit transition.
 */
package app.paint

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import app.ellerix.ui.IndexedLambda

class SlideTransitionLambda(private val durationMillis: Int,
    private val index: Int
) : (Any?) -> Any? {

    /**
     * The scope argument is unused. The slide offsets come from IndexedLambda.
     */
    fun enter(scope: AnimatedContentTransitionScope<*>):
            EnterTransition = slideInHorizontally(
        animationSpec = tween(durationMillis = durationMillis),
        initialOffsetX = IndexedLambda.slideInEnterDefault
    )

    fun exit(scope: AnimatedContentTransitionScope<*>): ExitTransition =
        slideOutHorizontally(
            animationSpec = tween(durationMillis = durationMillis),
            targetOffsetX = IndexedLambda.slideOutExitTen
        )

    override fun invoke(p1: Any?): Any? {
        return when (index) {
            0 -> {
                val state = p1 as ColorUiState
                // Writes durationMillis into progress and flips updateColorGroup, so a state with
                // the flag false comes back with it true, and the reverse.
                state.copy(
                    progress = durationMillis,
                    updateColorGroup = !state.updateColorGroup
                )
            }
            1 -> enter(p1 as AnimatedContentTransitionScope<*>)
            2 -> exit(p1 as AnimatedContentTransitionScope<*>)
            3 -> enter(p1 as AnimatedContentTransitionScope<*>)
            else -> exit(p1 as AnimatedContentTransitionScope<*>)
        }
    }
}
