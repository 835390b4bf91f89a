package app.library.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.constraintlayout.compose.ConstraintLayout
import app.library.state.LibraryPageState

@Composable
fun LibraryHead(state: LibraryPageState, onClickItem: () -> Unit) {
    // Doubling makes the header fully faded by half of the scroll progress; at 0.25 progress the
    // fraction is 0.5.
    val progress = state.scrollProgress.floatValue * 2
    // The header fades out while scrolling and is left out once almost invisible
    val collapseFraction = 1f - progress.coerceAtMost(1f)

    // Below one percent opacity the layout is skipped entirely, so the clickable box cannot be
    // tapped while invisible.
    if (collapseFraction > 0.01) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .statusBarsPadding()
        ) {
            val entry = createRef()
            // Alpha follows the same fraction that gates composition, so the box fades out before
            // it is removed.
            Box(
                modifier = Modifier
                    .constrainAs(entry, TopEndConstraint(0f, 0f))
                    .alpha(collapseFraction)
                    .clickable(onClick = onClickItem)
            )
        }
    }
}
