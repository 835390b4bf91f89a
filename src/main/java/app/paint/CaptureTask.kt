/*
 * Asks the current colour view's renderer for a capture, then runs CaptureCoroutine on the IO
 * dispatcher inside the view model's scope.
 */
package app.paint

import androidx.lifecycle.viewModelScope
import app.color.render.ColorRenderManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Kind 3, run (throttled) after a fill: the thumbnail is drawn and saved, and the progress is
 * saved to Room.
 */
class CaptureTask(private val viewModel: ColorDetailViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // With no colour view or renderer, no capture is requested, but the coroutine is still
        // launched.
        ColorRenderManager.colorView?.renderer?.requestCapture()
        viewModel.viewModelScope.launch(Dispatchers.IO) { CaptureCoroutine(viewModel).invoke(this) }
    }
}
