/*
 * Records that a picture has been finished. It marks the attribute as played and saves it off the
 * main thread, then bumps the lifetime and per-day finish counters in ColorDataKey's store. It
 * logs milestone analytics tied to how recently the app was installed, then broadcasts the
 * progress change and moves the view model to the finished state.
 */
package app.paint

import analytics.tracking.AnalyticsLogger as Analytics
import app.color.tasks.saveAttributeBlock
import com.melnelia.ellerix.event.ColorProgressChangeEvent
import install.InstallPeriod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import util.SessionInfo

suspend fun colorFinish(viewModel: ColorDetailViewModel) {
    // Cleared first, so quitPaint no longer waits 50 ms for a capture.
    viewModel.capturePending = false
    val colorAttribute = viewModel.colorDetail.colorAttribute
    colorAttribute.hadPlay = true
    // The save is not awaited, so the counters and events below can run before it completes.
    CoroutineScope(Dispatchers.IO).launch { colorAttribute.saveAttributeBlock() }
    val store = ColorDataKey.INSTANCE
    val kv = store.decodeInt("color_game_finished", 0)
    val totalFinished = kv + 1
    store.encodeInt("color_game_finished", totalFinished)
    // Each milestone fires only on the exact count; for example, the third finish on install day
    // logs the 24h event, and a fourth finish logs nothing here.
    if (totalFinished == 3 && InstallPeriod.firstDay) Analytics.logEvent("activity_24h_completion_3pic") else if (totalFinished == 8 && InstallPeriod.withinThreeDays) Analytics.logEvent("activity_72h_completion_8pic")
    if (InstallPeriod.firstDay) { when (totalFinished) { 1 -> Analytics.logEvent("day1_completion_1pic"); 2 -> Analytics.logEvent("day1_completion_2pic"); 3 -> Analytics.logEvent("day1_completion_3pic"); 4 -> Analytics.logEvent("day1_completion_4pic"); 5 -> Analytics.logEvent("day1_completion_5pic"); 7 -> Analytics.logEvent("day1_completion_7pic"); 10 -> Analytics.logEvent("day1_completion_10pic") } }
    if (InstallPeriod.secondDay) { when (totalFinished) { 5 -> Analytics.logEvent("day2_cumulative_completion_5pic"); 7 -> Analytics.logEvent("day2_cumulative_completion_7pic") } }
    val firstTime = store.decodeLong("today_first_pic_finished_time", 0L)
    // The daily count restarts when the first finish of the day is missing or from another day
    when {
        firstTime <= 0L -> { store.encodeLong("today_first_pic_finished_time", System.currentTimeMillis()); store.encodeInt("today_pic_finished_count", 1) }
        // Example: a stored count of 2 from earlier today becomes 3.
        SessionInfo.isToday(firstTime) -> { store.encodeInt("today_pic_finished_count", store.decodeInt("today_pic_finished_count", 0) + 1) }
        else -> { store.encodeLong("today_first_pic_finished_time", System.currentTimeMillis()); store.encodeInt("today_pic_finished_count", 1) }
    }
    EventBus.getDefault().post(ColorProgressChangeEvent(viewModel.colorDetail))
    viewModel.updateState { it.copy(colorState = ColorDetailSource.Finished) }
    viewModel.emitUiState(CompletedColor.INSTANCE)
}
