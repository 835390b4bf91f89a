/*
 * Builds a RenderCallback that sends a picture load's outcome to a view model chosen by kind. For
 * kind 0 it records the starting progress, updates the screen state, then emits InitColor before
 * SwitchColorGroup. Other kinds pass the data to updateState as a SetPaintCompleteStateBlock with
 * 3.
 */
package app.paint

import androidx.lifecycle.ViewModel
import app.colorcache.ColorPathInfo
import app.completed.PaintDetailViewModel
import reducer.SetPaintCompleteStateBlock

/**
 * Kind 0 needs a ColorDetailViewModel, any other kind the completed page's PaintDetailViewModel.
 */
fun RenderLoadCallback(viewModel: ViewModel, kind: Int): RenderCallback {
    return object : RenderCallback() {

        override fun onLoaded(coloringData: ColorPathInfo) {
            when (kind) {
                0 -> {
                    // The bare cast smart-casts viewModel for the lines below. It throws if kind 0
                    // was paired with another view model type.
                    viewModel as ColorDetailViewModel
                    // startProgress is set before any event, so later progress deltas are measured
                    // from the loaded data.
                    viewModel.startProgress = coloringData.progress()
                    viewModel.updateScreenState(coloringData)
                    viewModel.emitUiState(InitColor(coloringData.nextColorGroups()))
                    viewModel.emitUiState(SwitchColorGroup(coloringData.defaultGroup))
                }
                else -> (viewModel as PaintDetailViewModel).updateState(SetPaintCompleteStateBlock(coloringData, 3))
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
