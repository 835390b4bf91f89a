/*
 * Saves the view model's current progress for its colorDetail through ColorRepository.
 */
package app.paint

import app.color.tasks.ColorRepository

class ColorLoadRunner(
    private val viewModel: ColorDetailViewModel
) {
    suspend fun run() {
        val progress = viewModel.state.value.progress
        ColorRepository.saveProgress(progress, viewModel.colorDetail)
    }
}
