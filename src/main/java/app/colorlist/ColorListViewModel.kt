/*
 * Keeps the in-progress color list in its state and changes it from two sources: intents passed to
 * handleIntent, and EventBus events for deletion and progress change. The instance registers with
 * EventBus on construction and unregisters in onCleared, so events reach it for the view model's
 * whole life. Both event handlers read the current state, build a new list, store it with
 * updateState and then emit LoadInitSuccessResult with whether the list is now empty; the reset
 * intent does the same after a repository load.
 */
package app.colorlist

import androidx.lifecycle.viewModelScope
import app.color.tasks.ColorRepository
import app.intent.AppHolder
import app.viewmodel.StateViewModel
import com.melnelia.ellerix.event.ColorDeletedEvent
import com.melnelia.ellerix.event.ColorProgressChangeEvent
import com.melnelia.ellerix.model.ColorDetailImpl
import com.melnelia.ellerix.model.MyGalleryData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 进行中列表的 ViewModel
 */
class ColorListViewModel : StateViewModel<InProgressUiState>() {
    init {
        // Must stay paired with the unregister in onCleared, or the bus keeps a reference to this
        // view model after it is cleared.
        EventBus.getDefault().register(this)
    }

    override fun initialState(): InProgressUiState {
        return InProgressUiState(emptyList())
    }

    fun handleIntent(intent: AppHolder) {
        when (intent) {
            is ResetAction -> {
                viewModelScope.launch {
                    emitUiState(LoadOutcome.IDLE)
                    // Replaces the whole list with the repository result instead of merging it
                    // into the current one.
                    val newList = ColorRepository.loadGalleryPageVariant(30, 0)
                    updateState {
                        it.copy(newList)
                    }
                    emitUiState(LoadInitSuccessResult(newList.isEmpty()))
                }
            }
            is ClearAction -> {
                viewModelScope.launch { ColorSyncLoadAction(this@ColorListViewModel)(this) }
            }
            is DeleteColor -> {
                launchCatching(Dispatchers.IO) { ColorDeleteAction(intent.colorDetail)() }
            }
            is ReplayColorIntent -> {
                launchCatching(Dispatchers.IO) { DeleteColorAction(this@ColorListViewModel, intent.colorDetail)() }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 订阅删除事件，从列表中移除
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onReceiveColorDeletedEvent(event: ColorDeletedEvent) {
        // Runs on an EventBus background thread.
        val old = state.value
        // Only ColorDetailImpl entries with the event's paintId are dropped; entries of any other
        // type always stay.
        val newList = old.dataList.filterNot {
            it is ColorDetailImpl && it.paintId == event.colorDetail.paintId
        }
        updateState { it.copy(newList) }
        emitUiState(LoadInitSuccessResult(newList.isEmpty()))
    }


    /**
     * 订阅进度变更事件，如果为完成，则从列表中移除；
     * 如果为未完成，则移到列表首位，列表中没有时插入到首位
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onReceiveColorProgressEvent(event: ColorProgressChangeEvent) {
        val old = state.value
        val oldList = old.dataList
        // An unfinished item moves to the front: for [A, B, C] and an event for C, the list
        // becomes [C, A, B]; a finished item is removed instead.
        val newList = if (!event.colorDetail.colorAttribute.finished) {
            val tempList = oldList.toMutableList()
            val found = tempList.firstOrNull {
                it is ColorDetailImpl && it.paintId == event.colorDetail.paintId
            }
            if (found != null) {
                tempList.remove(found)
                tempList.add(0, found)
            } else {
                // An item not in the list yet is inserted at the front from the event, as the
                // gallery item the page draws.
                tempList.add(0, event.colorDetail.run { MyGalleryData(paintId, colorBean, colorAttribute) })
            }
            tempList
        } else {
            oldList.filterNot {
                it is ColorDetailImpl && it.paintId == event.colorDetail.paintId
            }
        }
        updateState { it.copy(newList) }
        emitUiState(LoadInitSuccessResult(newList.isEmpty()))
    }

}
