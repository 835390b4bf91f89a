/*
 * Acts as a reducer: invoke takes the current CompleteUiState and returns a copy filled from
 * source. The type of source must match kind, or the cast throws.
 */
package reducer

import app.billing2.BillingManager
import app.colorcache.ColorPathInfo
import app.completed.CompleteUiState
import app.completed.PaintDetailViewModel
import app.paint.ColorDataKey

/**
 * The completed page's state from its sources: kind 3 takes the pieces coloured from the loaded
 * picture, any other kind the watermark flag and the number of finished pictures.
 */
class SetPaintCompleteStateBlock(private val source: Any, private val kind: Int) :
    (CompleteUiState) -> CompleteUiState {
    override fun invoke(state: CompleteUiState): CompleteUiState = when (kind) {
        // The coloured count is the size of coloredList at the moment of this call.
        3 -> CompleteUiState.copy(state, false, (source as ColorPathInfo).coloredList().size, 0, false, 13)
        else -> {
            val colorDetail = (source as PaintDetailViewModel).colorDetail
            // A premium user never gets the watermark.
            val waterMark = !BillingManager.isPremium && colorDetail.colorAttribute.waterMark
            // The finished count is read from the store on each invoke and is 0 when it was never
            // written.
            CompleteUiState.copy(state, waterMark, 0, ColorDataKey.INSTANCE.decodeInt("color_game_finished", 0), false, 10)
        }
    }
}
