/*
 * Maps an action code to a no-argument lambda. Codes 0, 1 and 2 capture a pending flag on the view
 * model. Any other code updates the held ColorView's render state and then saves progress on the
 * IO dispatcher.
 */
package app.paint

import colorview.ColorViewHolder
import com.melnelia.color.view.ColorView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun ColorActionLambda(viewModel: ColorDetailViewModel, action: Int): () -> Unit {
    return {
        when (action) {
            0 ->{
                viewModel.capturePending(ColorGroupFlag)
            }
            1 -> {
                viewModel.capturePending(PaletteFlag)
            }
            2 -> {
                viewModel.capturePending(ToolFlag)
            }
            else -> {
                val colorView: ColorView? = ColorViewHolder.view
                if (colorView != null) {
                    val renderer = colorView.renderer
                    val renderState = renderer.renderState
                    // When rendering is disabled, only the map and animation requests are cleared;
                    // otherwise animation restarts with a pending read.
                    if (!renderState.enabled) {
                        renderState.mapRequested = false
                        renderState.animationTask = false
                    } else {
                        renderState.skipFirst = false
                        renderState.mapRequested = false
                        renderState.animationTask = true
                        renderState.readPending = true
                        renderState.startAnimation()
                    }
                    renderer.requestRender()
                }

                // This sits outside the null check, so progress is saved even when no ColorView is
                // held.
                CoroutineScope(Dispatchers.IO).launch {
                    ColorLoadRunner(viewModel).run()
                }
            }
        }
    }
}
