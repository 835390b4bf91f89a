package app.library.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import app.ellerix.compose.LibraryTitleContent
import app.scroll.ScrollStateHolder

@Composable
fun LibraryHead(state: ScrollStateHolder, onClickItem: () -> Unit) {
    // Doubling makes the header fully faded by half of the scroll progress; at 0.25 progress the
    // fraction is 0.5.
    val progress = state.fraction.floatValue * 2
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
            // Alpha follows the same fraction that gates composition, so the head fades out before
            // it is removed.
            LibraryTitleContent(this, {}, collapseFraction, onClickItem)()
        }
    }
}
