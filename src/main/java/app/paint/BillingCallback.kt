package app.paint

import androidx.lifecycle.ViewModel
import app.colorcache.ColorPathInfo

/**
 * Kind 0 needs a ColorDetailViewModel. (The other kind, for the completed page's
 * PaintDetailViewModel, is in BillingCallbackKinds.kt, out of the build until that page is in.)
 */
fun BillingCallback(viewModel: ViewModel, kind: Int): RenderCallback {
    return object : RenderCallback() {

        override fun onLoaded(coloringData: ColorPathInfo) {
            when (kind) {
                0 -> {
                    viewModel as ColorDetailViewModel
                    // startProgress is set before any event, so later progress deltas are measured
                    // from the loaded data.
                    viewModel.startProgress = coloringData.progress()
                    viewModel.updateScreenState(coloringData)
                    viewModel.emitUiState(InitColor(coloringData.groupList()))
                    viewModel.emitUiState(SwitchColorGroup(coloringData.defaultGroup))
                }
            }
        }

        /**
         * Only kind 0 reports a load failure. Other kinds ignore it.
         */
        override fun onLoadFailed() {
            when (kind) {
                0 -> {
                    viewModel as ColorDetailViewModel
                    viewModel.updateState { it.copy(colorState = ColorDetailSource.Error) }
                }
                else -> {}
            }
        }
    }
}
