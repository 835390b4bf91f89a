/*
 * Runs once at process start. It stores the application in AppHolder, initializes MMKV and fills
 * ColorResources with the screen density, font scale and tablet flag. Finally it records the start
 * time in AppState. Code that reads ColorResources or MMKV depends on this having run first.
 */
package com.melnelia.framework

import android.app.Application
import android.content.res.Configuration

import com.tencent.mmkv.MMKV

import environment.AppEnvironment

import holder.AppHolder

import screen.ColorResources

import app.info.AppState

import kotlin.math.pow
import kotlin.math.sqrt

open class ApplicationBase : Application(), AppEnvironment {

    override fun onCreate() {
        super.onCreate()

        AppHolder.application = this

        // MMKV 初始化
        MMKV.initialize(this)

        // 初始化屏幕信息
        val displayMetrics = resources.displayMetrics
        ColorResources.density = displayMetrics.density

        // 初始化字体尺寸
        ColorResources.fontScale = resources.configuration.fontScale

        // 获取状态栏高度
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            resources.getDimensionPixelOffset(resourceId)
        }

        // 判断是否为平板（对角线不小于7英寸）
        val xl = ((resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >
                Configuration.SCREENLAYOUT_SIZE_XLARGE)
        // A device counts as a tablet if the layout size bucket test passes or the physical
        // diagonal is at least 7 inches. For example, 1200 by 1920 pixels at 240 dpi on both axes
        // is 5 by 8 inches, and sqrt(25 + 64) is about 9.43, so it counts as a tablet.
        ColorResources.isTablet =
            xl || sqrt((displayMetrics.widthPixels / displayMetrics.xdpi).toDouble().pow(2.0) +
                    (displayMetrics.heightPixels / displayMetrics.ydpi).toDouble().pow(2.0)) >= 7.0

        // This is recorded last, after the setup above.
        AppState.startTime = System.currentTimeMillis()
    }


}
