/*
 * Exits painting and goes back, pausing 50 ms first if a capture is still pending.
 */
package app.paint

import app.ui.Navigator
import kotlinx.coroutines.delay

suspend fun quitPaint(viewModel: ColorDetailViewModel, navigator: Navigator) {
    viewModel.handleIntent(ColorExit.INSTANCE)
    navigator.interstitialAds.record("quit_paint")
    if (viewModel.capturePending) {
        delay(50)
    }
    navigator.back()
}
