package app.paint

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import app.ui.Navigator
import ellerix.mygallery.ui.InProgressPageItem
import gallery.GalleryUiState
import help.HelpData

/**
 * Builds the DisposableEffect body. It installs the detail listener and the lifecycle observer,
 * and returns a result that undoes both on dispose.
 */
fun ColorDetailLambda(
    navigator: Navigator,
    owner: LifecycleOwner,
    helpState: MutableState<HelpData>,
    viewModel: ColorDetailViewModel
): DisposableEffectScope.() -> DisposableEffectResult {
    return {
        navigator.callbacks.detailListener = InsetDetailFragment(helpState)
        // This same observer instance is passed to ColorTimerDisposable, so dispose removes
        // exactly the one that was added.
        val observer = ScrollStateSnapshot(helpState, navigator, viewModel)

        owner.lifecycle.addObserver(observer)
        ColorTimerDisposable(owner, observer, navigator, helpState)
    }
}

fun InProgressGridItems(
    galleryState: State<GalleryUiState>,
    itemState: MutableState<Boolean>,
    menuState: MutableState<Boolean>,
    dialogState: MutableState<Boolean>
): LazyGridScope.() -> Unit {
    return {
        // Each gallery entry becomes one grid item, and it receives its position in the list as
        // its index.
        galleryState.value.items.forEachIndexed { index, data ->
            item {
                InProgressPageItem(data, index, itemState, menuState, dialogState)
            }
        }
    }
}
