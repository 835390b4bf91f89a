/*
 * Lays out a library header inside a caller's ConstraintLayout: a title image at the start and a
 * clickable settings icon at the end, both faded by titleAlpha. The file-level suppression lets
 * the code reach ConstraintLayoutScope members outside its public API, helpersHashCode and reset.
 * invoke snapshots the helper hash, clears the scope and builds both references, then calls
 * getHashcode if building them changed that hash.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ellerix.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.midaren.clickableScale
import com.melnelia.ellerix.R

class LibraryTitleContent(
    private val scope: ConstraintLayoutScope,
    private val getHashcode: () -> Unit,
    private val titleAlpha: Float,
    private val onClickSetting: () -> Unit
) {
    @Composable
    operator fun invoke() {
        with(scope) {
            val helpersHashCode = helpersHashCode
            // Clearing the scope first lets createRefs start fresh on each composition instead of
            // adding to the references from the previous pass.
            reset()
            val (title, setting) = createRefs()
            val topMargin = dimensionResource(R.dimen.library_title_top)
            val startMargin = dimensionResource(R.dimen.library_title_start)
            Image(
                painter = painterResource(R.drawable.img_library_title),
                contentDescription = null,
                modifier = Modifier.constrainAs(title) {
                    start.linkTo(parent.start, startMargin)
                }.size(
                    dimensionResource(R.dimen.library_title_width),
                    dimensionResource(R.dimen.library_title_height)
                ).alpha(titleAlpha),
                contentScale = ContentScale.Fit
            )
            Image(
                painter = painterResource(R.drawable.icon_setting),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(setting) {
                        // The end inset reuses startMargin, so the icon sits as far from the right
                        // edge as the title does from the left.
                        end.linkTo(parent.end, startMargin)
                        top.linkTo(parent.top, margin = topMargin)
                    }
                    .size(dimensionResource(R.dimen.library_setting_icon_size))
                    .alpha(titleAlpha)
                    .clickableScale { onClickSetting() }
            )
            if (helpersHashCode != this.helpersHashCode) {
                getHashcode()
            }
        }
    }
}
