/*
 * Shows one of four slots inside a Box, picked by the PageState's current value. Reading
 * state.value during composition makes the Box recompose whenever a setter changes it.
 * rememberPageState gives the default state, which PageStateSaver keeps across configuration
 * change and process recreation.
 */
package app.components.state

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun StateLayout(
    modifier: Modifier = Modifier,
    state: PageState = rememberPageState(),
    loading: @Composable BoxScope.() -> Unit,
    errorContent: (@Composable BoxScope.() -> Unit)? = null,
    emptyContent: (@Composable BoxScope.() -> Unit)? = null,
    contentComponentBlock: @Composable BoxScope.() -> Unit
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        when (state.state.value) {
            LoadState.Loading -> loading()
            // A null emptyContent or errorContent leaves the Box empty for that state.
            LoadState.Empty -> emptyContent?.invoke(this)
            LoadState.Error -> errorContent?.invoke(this)
            LoadState.Success -> contentComponentBlock()
        }
    }
}

@Composable
fun rememberPageState(key: String? = null, initial: LoadState = LoadState.Loading): PageState {
    // The initial value applies only on first creation, because a restored saved value takes its
    // place. A null key lets rememberSaveable key by position.
    return rememberSaveable(key = key, saver = PageState.PageStateSaver, init = { PageState(initial) })
}
