/*
 * Returns a back-press handler that picks one outcome in order. It leaves while the screen is
 * loading or failed, closes an open panel, asks for confirmation after enough progress, and
 * otherwise quits painting.
 */
package app.paint

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun ColorLoadCheck(
    navigator: Navigator,
    panelVisible: MutableState<Boolean>,
    viewModel: ColorDetailViewModel,
    showDialog: MutableState<Boolean>,
    scope: CoroutineScope,
    uiState: State<ColorUiState>
): () -> Unit {
    return {
        val state = uiState.value
        when {
            state.colorState == ColorDetailSource.Loading ||
            uiState.value.colorState == ColorDetailSource.Error -> {
                navigator.back()
            }
            panelVisible.value -> {
                panelVisible.value = false
            }
            // For example, with startProgress 10 and progress 15 the gain is 5, so the dialog is
            // shown; at progress 14 the screen quits directly.
            viewModel.state.value.progress - viewModel.startProgress >= 5 -> {
                showDialog.value = true
            }
            else -> {
                scope.launch {
                    quitPaint(viewModel, navigator)
                }
            }
        }
    }
}
