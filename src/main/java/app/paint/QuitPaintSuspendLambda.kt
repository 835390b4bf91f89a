package app.paint

import app.ui.Navigator
import kotlinx.coroutines.delay

suspend fun quitPaint(viewModel: PaintViewModel, navigator: Navigator) {
    viewModel.dispatch(QuitIntent)
    navigator.tracker.track("quit_paint")
    // The short delay before leaving happens only while a finish is pending, which gives the quit
    // intent a moment to be handled.
    if (viewModel.pending) {
        delay(50)
    }
    navigator.back()
}
