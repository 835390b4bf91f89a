/*
 * Immutable UI state holding the color source, tip count, progress and display flags, implementing
 * PremiumState.
 */
package app.paint

import app.viewmodel.PremiumState

data class ColorUiState(
    val colorState: ColorDetailSource,
    val tipsNum: Int,
    val progress: Int,
    val enableGift: Boolean,
    val showZoom: Boolean,
    val updateColorGroup: Boolean,
): PremiumState
