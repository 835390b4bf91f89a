/*
 * Pins all four edges of a ConstraintLayout child to its parent, as one shared constraint function
 * object.
 */
package ellerix.mygallery.ui

import androidx.constraintlayout.compose.ConstrainScope

object FillParentConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
