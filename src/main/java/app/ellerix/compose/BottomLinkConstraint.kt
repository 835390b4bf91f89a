package app.ellerix.compose

import androidx.constraintlayout.compose.ConstrainScope

// Pins the constrained element's bottom to the parent's bottom
val BottomLinkConstraint: ConstrainScope.() -> Unit = {
    bottom.linkTo(parent.bottom)
}
