/*
 * Holds the gallery list that MyGalleryViewModel keeps as its state.
 */
package app.colorlist

import app.viewmodel.PremiumState
import com.melnelia.ellerix.model.MyGalleryData

data class FinishedUiState(
    val dataList: List<MyGalleryData>
) : PremiumState
