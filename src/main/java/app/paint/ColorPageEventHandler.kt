/*
 * Collects color-page events from a flow and turns each into state changes, analytics logging or
 * list scrolling for the coloring screen. emit needs pageState to hold both a detail and a
 * colorSource, and drops the event if either is missing. The setup event refills colorItems,
 * records session start figures in SessionStats and makes sure the ExitDialogTimer is polling. The
 * completion event logs counts read from ColorDataKey and launches a delayed navigation in scope.
 * Group switches update selectedItem and scroll listState so the target lands near the top, with
 * isItemFullyVisible used to judge partly clipped rows.
 */
package app.paint

import android.os.Bundle
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import analytics.tracking.AnalyticsLogger
import app.colorcache.ColorGroup
import app.color.render.ColorRenderManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import session.ColorSession as SessionStats
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.ellerix.compose.ExitDialogTimer
import app.ui.Navigator
import com.melnelia.color.view.ColorView
import kotlinx.coroutines.flow.FlowCollector

/**
 * The Compose state holders are shared with the page, so writes made here show up there on the
 * next recomposition.
 */
class ColorPageEventHandler(
    val pageState: Navigator,
    val colorItems: SnapshotStateList<ColorGroup>,
    val showState: MutableState<Boolean>,
    val scope: CoroutineScope,
    val listState: LazyListState,
    val timerHolder: MutableState<ExitDialogTimer>,
    val completedState: MutableState<Boolean>,
    val selectedItem: MutableState<ColorGroup?>,
    val selectedItemState: MutableState<ColorGroup?>,
    val highlightState: MutableState<ColorGroup?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A value that is not a ColorEvent fails this cast with ClassCastException, which
        // propagates out of emit.
        val event = value as ColorEvent
        // Every event is dropped here when detail or colorSource is null, including selection and
        // scroll events that never read them.
        val detail = pageState.detail ?: return
        val source = pageState.colorSource ?: return
        val location = source.location
        val category = source.category
        val sourceText = source.source

        when (event) {
            is InitColor -> {
                // 清空当前颜色列表
                colorItems.clear()
                // 把 event 里新的颜色列表添加进去
                colorItems.addAll(event.colorGroups)

                val store = ColorDataKey.INSTANCE
                // The stored counter is only read here, and it defaults to 0 when the key has
                // never been written.
                val playCount = store.decodeInt("today_pic_play_count", 0)

                val bundle = Bundle().apply {
                    putString("id", detail.paintId)
                    putInt("numeric_value", playCount)
                    putString("content_information", sourceText)
                    putInt("geographic_location", location)
                    putString("all_categories_sort", detail.colorBean.categoryNames)
                    putString("sorting_operation", category)
                    putString(
                        "online_duration",
                        formatDuration(
                            1000 * (detail.colorBean.onlineDate ?: 0L)
                        )
                    )
                }
                AnalyticsLogger.logEventWithBundle(bundle, "picture_loading_enter")

                val pressCount = store.decodeInt("today_pic_press_count", 0)
                val bundle2 = Bundle().apply {
                    putString("id", detail.paintId)
                    putString("cause_analysis", sourceText)
                    putInt("location_tracking", location)
                    putString("all_categories_sort", detail.colorBean.categoryNames)
                    putString("categories_sort", category)
                    putInt("img_number", pressCount)
                }
                AnalyticsLogger.logEventWithBundle(bundle2, "picture_coloring_page")

                // These fields are the baseline that LifecycleObserver2.onResume later adjusts;
                // pauseTimeMillis 0 marks that no pause has been recorded since this setup.
                SessionStats.colorDetail = detail
                SessionStats.startTime = System.currentTimeMillis()
                SessionStats.startProgress = detail.colorAttribute.progress
                SessionStats.pauseTimeMillis = 0L
                val timer = getStateValue(timerHolder)
                // The check is true both when no poll job exists yet and when the last one has
                // finished, so startTimer is not called over a running job.
                if (timer.pollJob?.isActive != true) {
                    timer.startTimer()
                }
            }

            ClickColor.INSTANCE -> {
                // A tap revives the timer when its poll job is absent or finished, and leaves a
                // running job alone.
                val timer = getStateValue(timerHolder)
                if (timer.pollJob?.isActive != true) {
                    timer.startTimer()
                }
            }

            ShowGift.INSTANCE -> {
                showState.value = true
            }

            ShowInterAd.INSTANCE -> {
                pageState.interstitialAds.record("strengthen_ads")
            }

            CompletedColor.INSTANCE -> {
                val store = ColorDataKey.INSTANCE
                val finished = store.decodeInt("today_pic_finished_count", 0)
                val bundle = Bundle()
                bundle.putString("id", detail.paintId)
                // The bundle has the same shape as picture_loading_enter, but numeric_value
                // carries the finished count instead of the play count.
                bundle.putInt("numeric_value", finished)
                bundle.putString("content_information", sourceText)
                bundle.putInt("geographic_location", location)
                bundle.putString("all_categories_sort", detail.colorBean.categoryNames)
                bundle.putString("sorting_operation", category)
                bundle.putString("online_duration", formatDuration(1000 * (detail.colorBean.onlineDate ?: 0L)))
                AnalyticsLogger.logEventWithBundle(bundle, "picture_completion_success")

                val bundle2 = Bundle()
                bundle2.putString("id", detail.paintId)
                val gameFinished = store.decodeInt("color_game_finished", 0)
                // Only counts 1 to 4 log a milestone event; 0 or any value above 4 logs nothing,
                // and bundle2 carries only the id.
                when(gameFinished){
                    1 -> AnalyticsLogger.logEventWithBundle(bundle2, "picture_life_completion_1")
                    2 -> AnalyticsLogger.logEventWithBundle(bundle2, "picture_life_completion_2")
                    3 -> AnalyticsLogger.logEventWithBundle(bundle2, "picture_life_completion_3")
                    4 -> AnalyticsLogger.logEventWithBundle(bundle2, "picture_life_completion_4")
                }

                // This step is skipped when ColorRenderManager holds no ColorView.
                ColorRenderManager.colorView?.let {
                    ColorView.animateToFit(it)
                }

                // completedState flips before the navigation coroutine starts, and scope.launch
                // returns at once, so emit does not wait for completion.run().
                completedState.value = true
                val completion = NavigateToCompletedAfterDelay(pageState)
                scope.launch { completion.run() }
            }

            is SwitchColorGroup -> {
                // 当前选中的颜色分组
                val colorGroup = event.selectedGroup
                // 1️⃣ 根据传入的 colorGroup 设置当前选中分组
                selectedItem.value = colorGroup

                // 2️⃣ 在 colorItems 中找到它的 index（目标滚动位置）
                val targetIndex = colorItems.indexOfFirst { it.id == colorGroup?.id }

                // 3️⃣ 如果列表为空，直接返回
                val totalCount = listState.layoutInfo.totalItemsCount
                // This return leaves emit itself; it also keeps coerceIn from getting the empty
                // range 0..-1, which would throw.
                if (totalCount == 0) return

                // 4️⃣ 获取当前可见的 item 信息
                val visibleInfo = listState.layoutInfo.visibleItemsInfo.firstOrNull()
                if (visibleInfo == null) {
                    // With no laid-out rows to measure against, the handler scrolls straight to
                    // the clamped target.
                    listState.animateScrollToItem(targetIndex.coerceIn(0, totalCount - 1))
                    return
                }

                // This index comes from layoutInfo, while the branches also compare
                // listState.firstVisibleItemIndex; the two are read separately, and case ④ runs
                // only when they differ.
                val firstVisibleIndex = visibleInfo.index

                when {
                    // 5️⃣ ① 目标在当前屏幕之前（需要向上滚动）
                    listState.firstVisibleItemIndex > targetIndex -> {
                        val scrollToIndex = targetIndex - 1
                        listState.animateScrollToItem(scrollToIndex.coerceIn(0, totalCount - 1))
                    }

                    // 6️⃣ ② 目标在当前屏幕之后（需要向下滚动）
                    targetIndex > firstVisibleIndex -> {
                        // 判断第一个可见项是否完整显示
                        val visibleItemFullyVisible = isItemFullyVisible(listState, firstVisibleIndex)
                        val offsetToScroll = if (visibleItemFullyVisible) {
                            targetIndex - firstVisibleIndex
                        } else {
                            targetIndex - firstVisibleIndex + 1
                        }
                        // 再多滚动一格
                        val finalOffset = offsetToScroll + 1
                        val scrollToIndex = (listState.firstVisibleItemIndex + finalOffset)
                        listState.animateScrollToItem(scrollToIndex.coerceIn(0, totalCount - 1))
                    }

                    // 7️⃣ ③ 目标 index 正好等于 firstVisibleItemIndex，可偏上一格
                    targetIndex == listState.firstVisibleItemIndex -> {
                        val fullyVisible = isItemFullyVisible(listState, targetIndex)
                        if (!fullyVisible) {
                            val scrollToIndex = targetIndex - 1
                            listState.animateScrollToItem(scrollToIndex.coerceIn(0, totalCount - 1))
                        }
                    }

                    // 8️⃣ ④ 目标正好是第一个可见项且未完全显示，向后滚动两格
                    targetIndex == firstVisibleIndex -> {
                        val fullyVisible = isItemFullyVisible(listState, targetIndex)
                        if (!fullyVisible) {
                            val scrollToIndex = (listState.firstVisibleItemIndex + 1) + 1
                            listState.animateScrollToItem(scrollToIndex.coerceIn(0, totalCount - 1))
                        }
                    }
                }
            }

            is CompletedColorGroup -> {
                // The finished group is kept in highlightState while the selection moves to the
                // next group; this event does no scrolling.
                selectedItem.value = event.nextGroup
                highlightState.value = event.completedGroup
            }
        }

    }
}

/**
 * Formats an absolute instant, not a span, as a date-time string in the default time zone, with
 * Locale.US fixing the layout; a new formatter is built on each call.
 */
private fun formatDuration(millis: Long): String =
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(millis))

/** Whether the item at [index] lies wholly inside the list's viewport. */
private fun isItemFullyVisible(listState: LazyListState, index: Int): Boolean {
    val layoutInfo = listState.layoutInfo
    // A row that is not currently laid out counts as not fully visible. Example: with a viewport
    // of 0..1000, an item at offset 900 with size 200 ends at 1100, so the result is false.
    val item = layoutInfo.visibleItemsInfo.firstOrNull { it.index == index } ?: return false
    return item.offset >= layoutInfo.viewportStartOffset &&
        item.offset + item.size <= layoutInfo.viewportEndOffset
}
