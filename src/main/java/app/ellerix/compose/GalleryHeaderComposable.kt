/*
 * Draws a gallery header inside a ConstraintLayout scope: a title and a clickable settings icon,
 * both placed by constraints built from the same top and start dimensions. Only kind 2 draws
 * anything, and any other kind leaves invoke empty. It reads the scope's helpers hash code before
 * reset and compares it after both children are placed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ellerix.compose

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.ellerix.gallery.TitleConstraint
import ellerix.mygallery.ui.TopEndConstraint as IconConstraint
import seldafen.AppTypography
import app.midaren.clickableNoRipple
import com.melnelia.ellerix.R

/**
 * Content lambda keyed by kind (the other kinds are aside in GalleryHeaderComposableRestart.kt);
 * first, second and third are cast differently per branch, so constructors must fill them in the
 * order each branch reads.
 */
class GalleryHeaderComposable(
    val changed: Int,
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) {

    /**
     * Stores scope, onSettingsClick and onHelpersChanged as first, second and third, so the last
     * two swap places relative to the parameter order, with kind 2 and changed 0.
     */
    constructor(
        scope: ConstraintLayoutScope,
        onHelpersChanged: () -> Unit,
        onSettingsClick: () -> Unit
    ) : this(0, 2, scope, onSettingsClick, onHelpersChanged)

    @Composable
    operator fun invoke(composer: Composer = currentComposer, changedFlags: Int = 0) {
        when (kind) {
            2 -> {
                // Parses as ((changedFlags and 0xb) xor 2) == 0: with changedFlags 2 the result is
                // 0 and a skipping composer jumps to the group end, while the default 0 gives 2,
                // so the header composes.
                if (changedFlags and 0xb xor 2 == 0 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val scope = first as ConstraintLayoutScope
                    // Captured before reset so the check after drawing can tell whether placing
                    // the children changed the helpers.
                    val helpersHashCode = scope.helpersHashCode
                    scope.reset()
                    val (title, settingIcon) = scope.createRefs()
                    val titleTop = dimensionResource(R.dimen.library_title_top)
                    val titleStart = dimensionResource(R.dimen.library_title_start)
                    val titleText = stringResource(R.string.my_gallery)
                    val titleStyle = AppTypography.titleStyle
                    // Keyed on both dimensions, so the constraint object is rebuilt only when one
                    // of them changes.
                    val titleConstraint = remember(titleTop, titleStart) { TitleConstraint(titleTop, titleStart) }
                    Text(
                        text = titleText,
                        modifier = with(scope) { Modifier.constrainAs(title, titleConstraint) },
                        style = titleStyle
                    )
                    val settingPainter = painterResource(R.drawable.icon_setting)
                    val onSettingsClick = second as () -> Unit
                    // Remembered per onSettingsClick, so the click lambda keeps its identity
                    // across recompositions until the callback itself changes.
                    val onClick = remember(onSettingsClick) { { onSettingsClick() } }
                    val clickModifier = Modifier.clickableNoRipple(onClick = onClick)
                    val iconConstraint = remember(titleTop, titleStart) { IconConstraint(titleTop, titleStart) }
                    Image(
                        painter = settingPainter,
                        contentDescription = null,
                        modifier = with(scope) { clickModifier.constrainAs(settingIcon, iconConstraint) }
                            .size(dimensionResource(R.dimen.library_setting_icon_size))
                    )
                    // Layout helpers changed while composing, notify the owner
                    if (scope.helpersHashCode != helpersHashCode) {
                        (third as () -> Unit)()
                    }
                }
            }
        }
    }
}
