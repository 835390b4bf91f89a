/*
 * Turns flow emissions into screen updates. An initial-load result sets both the page and
 * load-more states, and a later page result changes only the load-more state. A replayed color
 * opens its detail with the current source.
 */
package ellerix.mygallery.ui

import androidx.compose.runtime.MutableState
import app.colorlist.LoadInitSuccessResult
import app.colorlist.LoadMoreSuccessResult
import app.colorlist.ReplayColor
import app.components.state.PageState
import app.ui.Navigator
import com.melnelia.ellerix.analysis.ColorSourceData
import com.melnelia.ellerix.model.ColorDetailImpl
import components.loadmore.LoadMoreState
import components.loadmore.LoadState
import kotlinx.coroutines.flow.FlowCollector

class DeleteDialogCollector(
    val pageState: PageState,
    val loadStateHolder: LoadMoreState,
    val appState: Navigator,
    val sourceState: MutableState<ColorSourceData?>,
) :
    FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Any other emitted value matches no branch and is ignored.
        when (value) {
            is LoadInitSuccessResult -> {
                // An empty first load shows the empty page and stops further load-more requests;
                // otherwise loading can resume.
                if (value.noData) {
                    pageState.setEmpty()
                    loadStateHolder.handleState(LoadState.EndOfData)
                } else {
                    pageState.setSuccess()
                    loadStateHolder.handleState(LoadState.Idle)
                }
            }

            is LoadMoreSuccessResult -> {
                if (value.noData) {
                    loadStateHolder.handleState(LoadState.EndOfData)
                } else {
                    loadStateHolder.handleState(LoadState.Idle)
                }
            }


            is ReplayColor -> {

                val colorDetail: ColorDetailImpl = value.colorDetail
                // Requires sourceState to hold a value when a ReplayColor arrives; a null value
                // makes !! throw.
                appState.setColorDetail(
                    colorDetail ,
                    sourceState.value!!
                )
            }
        }
    }
}
