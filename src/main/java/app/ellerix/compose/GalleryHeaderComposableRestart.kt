// Kinds 0, 1, 3, 4 and 5 of app.ellerix.compose.GalleryHeaderComposable (with the kind 3
// constructor), moved here as they stood: they are the compiler's restart lambdas of
// LoadingProgress, LibraryPagerComposables.Pager, StateContent.Content, BrowserScreen and
// ShadowAreaDialog (the compiler makes its own for those source composables) and nothing
// constructs them. This file stays out of the build.
package app.ellerix.compose

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import browser.BrowserScreenKt
import app.paint.ColorDetailSource
import app.ellerix.library.LibraryPagerComposables
import app.ellerix.model.BackgroundStyle
import app.ui.Navigator
import app.ellerix.state.StateContent
import app.settings.components.ShadowAreaDialogKt
import com.melnelia.ellerix.model.MyGalleryData

// Its constructor, as it stood:
    /**
     * Stores onChange as second and action as third, matching kind 3, which reads third before
     * second.
     */
    constructor(
        state: MutableState<*>,
        action: () -> Unit,
        onChange: (Int) -> Unit,
        changed: Int
    ) : this(changed, 3, state, onChange, action)

// Its kinds, as they stood:
            0 -> LoadingProgress.Loading(
                first as ColorDetailSource,
                second as Modifier,
                third as () -> Unit,
                composer,
                updateChangedFlags(changed or 1)
            )
            /**
             * Kind 1 casts the slots in their stored order: first the PagerState, second the
             * gallery list, third the (BackgroundStyle) -> Unit callback. Kind 3 below differs,
             * reading third before second.
             */
            1 -> LibraryPagerComposables.Pager(
                first as PagerState,
                second as List<MyGalleryData>,
                third as (BackgroundStyle) -> Unit,
                composer,
                updateChangedFlags(changed or 1)
            )
            // The state takes first, then the callback in third, then the one in second, matching
            // the secondary constructor.
            3 -> StateContent.Content(
                first as MutableState<Int>,
                third as () -> Unit,
                second as (Int) -> Unit,
                composer,
                updateChangedFlags(changed or 1)
            )
            /**
             * Kind 4 reads first as the Navigator and second and third as the two Strings, in
             * stored order, and like every kind here it sets the lowest changed bit before passing
             * the flags on. The primary constructor takes changed ahead of the kind, as
             * this(changed, 3, …) in the kind 3 constructor shows.
             */
            4 -> BrowserScreenKt.BrowserScreen(
                first as Navigator,
                second as String,
                third as String,
                composer,
                updateChangedFlags(changed or 1)
            )
            else -> ShadowAreaDialogKt.ShadowAreaDialog(
                first as BackgroundStyle,
                second as MutableState<Float>,
                third as (BackgroundStyle) -> Unit,
                composer,
                updateChangedFlags(changed or 1)
            )
