/*
 * Keeps the gallery list as FinishedUiState and changes it from intents and EventBus events.
 * Intents start load or refresh work in viewModelScope. A deletion removes the matching entry, and
 * a progress change for a finished painting moves that painting to the front. The instance
 * registers with the default EventBus in init and unregisters in onCleared, so it receives events
 * only while the view model is alive.
 */
package app.colorlist

import androidx.lifecycle.viewModelScope
import app.intent.AppHolder
import app.viewmodel.StateViewModel

import com.melnelia.ellerix.event.ColorDeletedEvent
import com.melnelia.ellerix.event.ColorProgressChangeEvent
import com.melnelia.ellerix.model.MyGalleryData

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

class MyGalleryViewModel : StateViewModel<FinishedUiState>() {

    init {
        EventBus.getDefault()
            .register(this)
    }

    override fun initialState(): FinishedUiState {
        return FinishedUiState(emptyList())
    }

    fun handleIntent(intent: AppHolder) {
        when (intent) {
            is EmptyAction -> {
                viewModelScope.launch {
                    RefreshInProgressColors(this@MyGalleryViewModel)
                }
            }

            is NoOpAction -> {
                viewModelScope.launch {
                    ColorListLoadAction(this@MyGalleryViewModel).invoke(this)
                }
            }
        }
    }


    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    /**
     * ThreadMode.BACKGROUND keeps this handler off the main thread. It filters out every entry
     * with the deleted paintId, so duplicate entries are all removed.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onReceiveColorDeletedEvent(event: ColorDeletedEvent) {

        val originDataList = state.value.dataList
        val newList =
            originDataList.filterNot(
                DeletedMatchPredicate(event)
            )
        updateState { oldState ->
            oldState.copy(
                dataList = newList
            )
        }
        // Emitted after the state update. For example, deleting the only entry sends
        // LoadInitSuccessEvent(true), and any other deletion from a longer list sends false.
        emitUiState(LoadInitSuccessEvent(newList.isEmpty()))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onReceiveColorProgressEvent(event: ColorProgressChangeEvent) {

        val originDataList = state.value.dataList
        // Only finished paintings are added or moved. A progress event for an unfinished painting
        // leaves the list unchanged.
        if (event.colorDetail.colorAttribute.finished) {
            val newList = originDataList.toMutableList()
            newList.removeAll { it.paintId == event.colorDetail.paintId }
            // Inserted at index 0, so the newest finished painting shows first; an entry with the
            // same paintId is removed first.
            newList.add(
                0,
                MyGalleryData(
                    event.colorDetail.paintId,
                    event.colorDetail.colorBean,
                    event.colorDetail.colorAttribute
                )
            )
            updateState {
                it.copy(
                    dataList = newList
                )
            }
        }
    }
}
