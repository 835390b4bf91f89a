/*
 * Sets edge-to-edge light system bars and the Compose root, sends start intents to MainViewModel,
 * and passes push extras to the FCM dispatcher. It then sorts the time since install into nested
 * one-, two- and three-day flags in SessionState. The one-day flag gates an active-time tracker
 * coroutine that onCreate and onResume start and onPause cancels. On the first entry of each
 * calendar day it logs at most one retention event, then reports the network type. AdManager is
 * driven from onCreate, onPause, onResume and onDestroy.
 */
package com.melnelia.ellerix.main

import android.graphics.Color
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.view.WindowCompat

import com.melnelia.ellerix.R
import com.melnelia.framework.ActivityBase

import app.main.MainScreen as RootContent
import app.main.MainViewModel

import app.paint.ColorDataKey
import app.tracking.runActiveTimeTracker

import session.SessionState

import app.info.AppState

import util.SessionInfo

import analytics.tracking.AnalyticsLogger

import mediation.AdManager

import splash.CaptureIntent
import splash.LoadIntent

import com.melnelia.messagefcm.FcmListener
import com.melnelia.messagefcm.FcmMessageImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.lang.System.currentTimeMillis
import kotlin.math.abs

class MainActivity : ActivityBase() {

    /**
     * The viewModels() delegate scopes the model to this activity, so it survives configuration
     * changes.
     */
    private val viewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content is drawn behind the status and navigation bars, and the transparent status bar
        // lets it show through.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        val backgroundColor = getColor(R.color.white)
        window.navigationBarColor = backgroundColor
        // Light bar appearance switches the bar icons to dark, for contrast on the light bars.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = true

        // The capture intent is sent before the content is set, and the load intent after it.
        viewModel.onIntent(CaptureIntent)
        setContent { RootContent() }
        viewModel.onIntent(LoadIntent(false))

        // A tapped push message opens the app with its action and detail: the page it names is
        // opened through the navigation once the content is set.
        FcmMessageImpl.instance.value.setListener(object : FcmListener {})
        val action = intent.getStringExtra("action")
        val detail = intent.getStringExtra("detail")
        // Both extras must be present; a launch intent with only one of them is not dispatched.
        if (action != null && detail != null) {
            FcmMessageImpl.instance.value.dispatchMessage(action, detail)
        }

        // 获取应用安装信息
        val installInfo = AppState.getRunningInfo()

        // 计算距离安装的时间（毫秒）
        val timeSinceInstall = abs(currentTimeMillis() - installInfo.installTime)

        // 初始化变量为false
        SessionState.withinOneDay = false
        // The flags live outside the activity, so they are reset on every onCreate to keep a
        // recreated activity from holding stale true values.
        SessionState.withinTwoDays = false
        SessionState.withinThreeDays = false

        // 判断安装时间范围
        if (timeSinceInstall <= 1L * 24 * 60 * 60 * 1000) { // 一日内
            // The flags nest: within one day also sets two and three. For example, 30 hours since
            // install sets only withinTwoDays and withinThreeDays. Because of abs, an install time
            // in the future is counted as elapsed time too.
            SessionState.withinOneDay = true
            SessionState.withinTwoDays = true
            SessionState.withinThreeDays = true
        } else if (timeSinceInstall <= 2L * 24 * 60 * 60 * 1000) { // 两日内
            SessionState.withinTwoDays = true
            SessionState.withinThreeDays = true
        } else if (timeSinceInstall <= 3L * 24 * 60 * 60 * 1000) { // 三日内
            SessionState.withinThreeDays = true
        }

        // The tracker runs only on the first day while sessionTime is under 30 minutes (1,800,000
        // ms). Its scope is not tied to the activity, so only onPause stops it, and the null check
        // keeps a second one from starting.
        if (SessionState.withinOneDay && SessionState.sessionTime < (30 * 60 * 1000) ) {
            if (SessionState.refreshJob == null) {
                SessionState.refreshJob = CoroutineScope(Dispatchers.Default).launch { runActiveTimeTracker() }
            }
        }

        val store = ColorDataKey.INSTANCE
        val todayFirstQualkeIntoTimes = store.decodeLong("today_first_into_time", 0L)
        var isFirstIntoToday = false
        // A stored 0 means no entry was ever recorded, so the first launch ever counts as the
        // first entry today.
        if (todayFirstQualkeIntoTimes <= 0L) {
            store.encodeLong("today_first_into_time", System.currentTimeMillis())
            isFirstIntoToday = true
        } else {
            isFirstIntoToday = !SessionInfo.isToday(todayFirstQualkeIntoTimes)
            if (isFirstIntoToday) {
                store.encodeLong("today_first_into_time", System.currentTimeMillis())
            }
        }
        if (isFirstIntoToday) {
            val installInfo = AppState.getRunningInfo()
            val timeDiff = abs(currentTimeMillis() - installInfo.installTime)
            // into_app_day holds the last retention bucket logged, so each bucket fires once. For
            // example, at 8 days retention_7 is logged and 7 is stored, and days 9 to 13 skip it.
            // Days 5 and 6 fall in no bucket.
            val day2Qualfier = store.decodeInt("into_app_day", 0)
            val oneDay = 24L * 60 * 60 * 1000
            // 2日留存
            if (2L * oneDay <= timeDiff && timeDiff < 3 * oneDay && day2Qualfier != 2) {
                store.encodeInt("into_app_day", 2)
                AnalyticsLogger.logEvent("retention_2")
            }
            // 3日留存
            else if (3L * oneDay <= timeDiff && timeDiff < 4 * oneDay && day2Qualfier != 3) {
                store.encodeInt("into_app_day", 3)
                AnalyticsLogger.logEvent("retention_3")
            }
            // 4日留存
            else if (4L * oneDay <= timeDiff && timeDiff < 5 * oneDay && day2Qualfier != 4) {
                store.encodeInt("into_app_day", 4)
                AnalyticsLogger.logEvent("retention_4")
            }
            // 7日留存
            else if (7L * oneDay <= timeDiff && timeDiff < 14 * oneDay && day2Qualfier != 7) {
                store.encodeInt("into_app_day", 7)
                AnalyticsLogger.logEvent("retention_7")
            }
            // 14日留存
            else if (14L * oneDay <= timeDiff && timeDiff < 30 * oneDay && day2Qualfier != 14) {
                store.encodeInt("into_app_day", 14)
                AnalyticsLogger.logEvent("retention_14")
            }
            // 30日留存
            else if (30L * oneDay <= timeDiff && timeDiff < 90 * oneDay && day2Qualfier != 30) {
                store.encodeInt("into_app_day", 30)
                AnalyticsLogger.logEvent("retention_30")
            }
        }
        // 按网络类型序号映射上报值
        val networkType = when (SessionInfo.networkType().ordinal) {
            // The reported value depends on the declaration order of the networkType() enum, so
            // reordering its constants changes what is logged. Ordinals 2, 6 and 7 all report 5,
            // and any other ordinal throws out of onCreate.
            0 -> 6
            1 -> 4
            2, 6, 7 -> 5
            3 -> 1
            4 -> 2
            5 -> 3
            else -> throw NoWhenBranchMatchedException()
        }
        val bundle = Bundle().apply {
            putInt("internet_access", networkType)
        }
        AnalyticsLogger.logEventWithBundle(bundle, "app_network_status")

        // The ad manager starts after all the session and analytics setup has run.
        AdManager.instance.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        AdManager.instance.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Clearing the reference lets onResume start a fresh tracker, since a new job is launched
        // only when refreshJob is null.
        SessionState.refreshJob?.cancel(null)
        SessionState.refreshJob = null
        AdManager.instance.onPause()
    }
    override fun onResume() {
        super.onResume()
        // This repeats the onCreate gate. On first start onCreate has already set refreshJob, so
        // this call does not launch a duplicate.
        if (SessionState.withinOneDay && SessionState.sessionTime < (30 * 60 * 1000) ) {
            if (SessionState.refreshJob == null) {
                SessionState.refreshJob = CoroutineScope(Dispatchers.Default).launch { runActiveTimeTracker() }
            }
        }
        AdManager.instance.onResume()
    }
}
