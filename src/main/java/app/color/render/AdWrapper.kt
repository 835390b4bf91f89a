/*
 * Keeps one shared ColorView and the state of the painting being colored, and drives its load from
 * start to display. initialize builds the view in a main-thread coroutine, publishes it through
 * hostContainer and applies any settings stored earlier. loadColor then either parses the cached
 * files or downloads the ZIP. parseColorData builds a ColorPathInfo from the cached detail JSON
 * and the saved progress, then hands it to the view. Setters store their value as well as applying
 * it, so a view created later gets the same settings.
 */
package app.color.render

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Size
import android.view.ViewGroup
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.ViewOutlineProvider
import midaren.RoundOutlineProvider
import callbacks.Session
import app.colorcache.BackgroundStyle
import app.colorcache.ColorCacheUtils
import app.colorcache.ColorGroup
import app.colorcache.ColorPathInfo
import app.colorcache.ColorType
import app.colorcache.ColoredInfo
import com.melnelia.color.model.ColorDetailBean
import com.melnelia.color.view.ColorView
import com.melnelia.ellerix.R
import com.melnelia.ellerix.model.ColorDetailImpl
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import di.DependencyFactory
import events.ViewEventListener
import fileio.FileUtils
import glview.ColorAnimListener
import app.image3.AppContextHolder
import app.image3.SoundLoadListener
import app.image3.SoundPlayer
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.metrics.StartupTimings
import app.paint.ColorDetailSource
import app.paint.ColorDataKey
import app.paint.PaintCallback
import app.paint.RenderCallback

object ColorRenderManager {
    val soundPoolHolder: SoundPlayer by lazy(DependencyFactory.userSession)

    /**
     * Starts as null and receives the view once the coroutine in initialize creates it, so hosts
     * can collect it and attach the view.
     */
    val hostContainer = MutableStateFlow<ColorView?>(null)

    var colorView: ColorView? = null
    var colorDetail: ColorDetailImpl? = null
    var loadState: ColorDetailSource = ColorDetailSource.Loading
    var coloredPaint: ColorPathInfo? = null
    var currentColorGroup: ColorGroup? = null
    @JvmField var renderCallback: RenderCallback? = null
    var progressCallback: PaintCallback? = null
    
    var initJob: Job? = null
    var zipLoadJob: Job? = null
    
    var loadPending = false
    /**
     * True only when loadColor found no cache and started a download.
     */
    var fromNetwork = false
    var furnished = false
    
    /**
     * These flags default to on and are reread from the stored settings each time initialize
     * builds a view.
     */
    var autoColorEnabled = true
    var vibrationEnabled = true
    var soundEnabled = true
    var fillAnimationEnabled = true
    
    /**
     * Null here means never set; the non-null values are applied to the view when initialize
     * creates it.
     */
    var sceneHolder: Session? = null
    var shadowType: BackgroundStyle? = null
    var renderBackgroundColor: Int? = null
    var outlineRadius: Int? = null
    var enableGesture: Boolean? = null

    val viewListener = ViewEventListener()
    val replayViewListener = ViewEventListener()

    /**
     * 初始化 ColorView
     */
    fun initialize(context: Context, colorDetail: ColorDetailImpl, furnished: Boolean) {
        // A second call while a view exists does nothing, even with a different colorDetail, so
        // the first painting's view and state stay.
        if (colorView != null) return // 防止重复初始化

        loadState = ColorDetailSource.Loading
        this.colorDetail = colorDetail
        this.furnished = furnished

        // The view is built in a Main-dispatcher coroutine, so initialize returns and the sound
        // setup below runs before colorView is set.
        initJob = CoroutineScope(Dispatchers.Main).launch {
            // 创建 ColorView
            colorView = ColorView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }

            hostContainer.emit(colorView)

            // 获取画板尺寸比例
            val dimension = if (colorDetail.colorBean.size == "normal") {
                Size(1080, 1080)
            } else {
                Size(1080, 1920)
            }

            // 配置 ColorView
            colorView?.apply {
                listener = viewListener
                replayListener = replayViewListener
                val width = dimension.width
                val height = dimension.height
                val readback = renderer.readbackPass
                // The readback target is set up again only when the new size differs from the
                // current one.
                if (readback.maxWidth != width || readback.maxHeight != height) {
                    // Example: going from 1080×1080 to 1080×1920 clears isInitialized, while
                    // reusing 1080×1080 keeps the existing target.
                    readback.isInitialized = false
                }
                readback.maxWidth = width
                readback.maxHeight = height
            }

            // 应用基础配置
            outlineRadius?.let { setOutlineRadius(it) }
            coloredPaint?.let { 
                coloredPaint = it
                colorView?.setColoringData(it, true)
            }
            shadowType?.let { 
                shadowType = it
                colorView?.setShadowType(it)
            }
            // Both flags are false, so restoring the group neither vibrates nor plays a sound.
            currentColorGroup?.let { applyColorGroup(it, false, false) }
            enableGesture?.let { g ->
                enableGesture = g
                colorView?.setEnableGesture(g)
            }
            renderBackgroundColor?.let { color ->
                renderBackgroundColor = color
                colorView?.setRenderBackgroundColor(color)
            }
            // The settings store each flag as a Boolean; a flag never set is on.
            ColorDataKey.INSTANCE.let { analytics ->
                autoColorEnabled = analytics.decodeBool("winter_auto_color_enable", true)
                vibrationEnabled = analytics.decodeBool("winter_vibration_enable", true)
                soundEnabled = analytics.decodeBool("winter_sound_enable", true)
                fillAnimationEnabled = analytics.decodeBool("winter_fill_animation_enable", true)
            }
        }

        // 初始化音效
        val player = soundPoolHolder
        // The pool is built only once and plays at most one stream at a time; any error is
        // swallowed, which can leave soundPool null so later play calls do nothing.
        try {
            if (player.soundPool == null) {
                val attributes = AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build()
                val pool = SoundPool.Builder().setMaxStreams(1).setAudioAttributes(attributes).build()
                player.soundPool = pool
                pool?.setOnLoadCompleteListener(SoundLoadListener(player))
                // streamId holds the id returned by load and is the value applyColorGroup passes
                // to play.
                player.streamId = player.soundPool!!.load(player.context, R.raw.region_sound, 1)
            }
        } catch (e: Throwable) {}
    }

    /**
     * 设置渲染回调
     */
    fun setRenderCallback(callback: RenderCallback) {
        renderCallback = callback

        // 按当前加载状态立即通知
        when (loadState.ordinal) {
            2 -> callback.onLoadFailed()
            3, 4 -> coloredPaint?.let { callback.onLoaded(it) }
        }
    }

    fun loadColor(colorDetail: ColorDetailImpl) {
        // Only a manager still in the Loading state starts a load; after Error, later calls are
        // ignored.
        if (loadState != ColorDetailSource.Loading) return
        if (ColorCacheUtils.isCached(colorDetail.paintId)) {
            fromNetwork = false
            parseColorData(colorDetail)
            return
        }
        fromNetwork = true
        //下载
        loadZip(colorDetail)
    }

    /**
     * 下载并加载 ZIP
     */
    fun loadZip(colorDetail: ColorDetailImpl) {
        // With no zipUrl it returns without touching loadState, which stays Loading.
        val zipUrl = colorDetail.colorBean.zipUrl ?: return
        StartupTimings.loadStart = System.currentTimeMillis()
        // The previous download is cancelled so that only the latest one runs.
        zipLoadJob?.cancel()
        zipLoadJob = CoroutineScope(Dispatchers.IO).launch {
            ZipLoader(colorDetail, zipUrl).run()
        }
    }

    /**
     * 解析颜色数据
     */
    fun parseColorData(
        colorDetail: ColorDetailImpl
    ) {
        StartupTimings.analysisStart = System.currentTimeMillis()
        // 应用阴影设置
        shadowType = when (ColorDataKey.INSTANCE.decodeInt("winter_shadow_area_type", 1)) {
            2 -> BackgroundStyle.MOSAIC_GREY
            3 -> BackgroundStyle.COLOR_BLUR
            4 -> BackgroundStyle.COLOR_GREY
            else -> BackgroundStyle.MOSAIC_BLUE
        }
        colorView?.setShadowType(shadowType!!)
        val paintId = colorDetail.paintId

        // 读取本地缓存的画作详情
        val detailJson = FileUtils.readBytes(ColorCacheUtils.detailJsonPath(paintId))
            ?.let { String(it, StandardCharsets.UTF_8) }
        // A missing file, bad JSON or a failed parseCacheBean all give null, which leads to the
        // error branch below.
        val detailData = if (detailJson != null) {
            try {
                val bean = Gson().fromJson(detailJson, ColorDetailBean::class.java)
                ColorCacheUtils.parseCacheBean(bean!!)
            } catch (e: Throwable) {
                null
            }
        } else {
            null
        }

        val colorPathInfo: ColorPathInfo? = if (detailData != null) {
            val info = ColorPathInfo()
            info.paintId = paintId
            synchronized(info.lock) {
                info.groupsById.clear()
                info.groupsByIndex.clear()
                info.coloredRegions.clear()
                info.completedGroups.clear()
            }
            info.defaultGroup = null
            info.detailData = null
            // Each group is indexed both by id and by index under the same lock; null entries in
            // the map are skipped.
            synchronized(info.lock) {
                val groups = detailData.colorGroupMap
                for (i in 0 until groups.size()) {
                    val group = groups.valueAt(i)
                    if (group != null) {
                        info.groupsById.put(group.id, group)
                        info.groupsByIndex.put(group.index, group)
                    }
                }
            }
            info.detailData = detailData

            // 恢复已上色记录
            val coloredList = ArrayList<ColoredInfo>()
            val coloredJson = FileUtils.readBytes(ColorCacheUtils.progressPath(paintId))
                ?.let { String(it, StandardCharsets.UTF_8) }
            // A missing or unreadable progress file leaves the list empty, so the painting starts
            // with no colored regions.
            if (coloredJson != null) {
                var saved: List<ColoredInfo> = emptyList()
                try {
                    saved = Gson().fromJson(coloredJson, object : TypeToken<List<ColoredInfo>>() {}.type)
                } catch (e: Throwable) {}
                coloredList.addAll(saved)
            }
            for (colored in coloredList) {
                info.addColored(colored)
            }
            // When no default group is set after the saved records are added, findDefaultGroup
            // picks one.
            if (info.defaultGroup == null) {
                info.defaultGroup = info.findDefaultGroup()
            }
            info
        } else {
            null
        }

        coloredPaint = colorPathInfo
        if (colorPathInfo != null) {
            val colorType = colorDetail.colorBean.colorType ?: "normal"
            // Example: a null colorType counts as "normal", and "NORMAL" also gives Normal; every
            // other value gives Colored.
            colorPathInfo.colorKind = if (colorType.equals("normal", ignoreCase = true)) ColorType.Normal else ColorType.Colored
            // Selects the default group with no vibration or sound and stores it as
            // currentColorGroup.
            colorPathInfo.defaultGroup?.let { applyColorGroup(it, false, false) }
            coloredPaint = colorPathInfo
            colorView?.setColoringData(colorPathInfo, true)
        } else {
            // On failure the callback is told first, then the state becomes Error, which later
            // setRenderCallback calls and loadColor rely on.
            renderCallback?.onLoadFailed()
            loadState = ColorDetailSource.Error
            StartupTimings.showErrorToast(colorDetail, "File parsing failed")
        }
    }

    fun setEnableGesture(enable: Boolean) {
        enableGesture = enable
        colorView?.setEnableGesture(enable)
    }

    fun setRenderBackgroundColor(color: Int) {
        renderBackgroundColor = color
        colorView?.setRenderBackgroundColor(color)
    }

    /** The picture as last saved (its thumbnail); null when there is none. */
    fun capture(callback: (Bitmap?) -> Unit) {
        val paintId = colorDetail?.paintId
        // Gives null when no colorDetail is set or the file cannot be decoded; decoding runs on
        // the caller's thread.
        callback(paintId?.let { BitmapFactory.decodeFile(ColorCacheUtils.capPath(it)) })
    }

    /**
     * 重新开始动画
     */
    fun restartAnimation() {
        colorView?.apply {

            coloringData?.let { coloredData ->
                val meshPass = renderer.fillLayer
                // Marks the fill layer ready and notifies its listener before replay paging
                // begins.
                meshPass.ready = true
                meshPass.notifyListener()

                val orderedList = coloredData.orderedColoredList()

                // 按回放总时长计算每批预加载数量
                var itemsPerBatch = replayTotalDuration / 545
                preloadCount = orderedList.size / itemsPerBatch / 4
                // Paging restarts from the first item with the end flag cleared.
                currentIndex = 0
                reachedEnd = false
                loadNextPage()
            }
            // A fresh animation listener is set and the replay listener is started even when there
            // is no coloring data.
            setColorAnimListener(ColorAnimListener(this, 0))
            replayListener?.start()

        }
    }

    /**
     * 设置圆角半径
     */
    fun setOutlineRadius(radius: Int) {
        outlineRadius = radius
        colorView?.apply {
            // A radius of 0 or less falls back to the background outline and turns clipping off.
            if (radius > 0) {
                outlineProvider = RoundOutlineProvider(radius)
                clipToOutline = true
            } else {
                outlineProvider = ViewOutlineProvider.BACKGROUND
                clipToOutline = false
            }
        }
    }

    /**
     * 应用颜色组
     */
    fun applyColorGroup(
        colorGroupInfo: ColorGroup,
        isVibrationEnabled: Boolean,
        isPlaySoundEnabled: Boolean
    ) {
        // The group is stored even with no view, so that initialize can apply it again later.
        currentColorGroup = colorGroupInfo
        coloredPaint?.apply {
            defaultGroup = colorGroupInfo
        }
        // 更新显示
        colorView?.setCurColorGroup(colorGroupInfo.index)
        if (isVibrationEnabled) {
            // 触发震动
            val vibrator = AppContextHolder.appContext.getSystemService(
                Context.VIBRATOR_SERVICE) as? Vibrator
            vibrator?.let {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        it.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
                    } else {
                        @Suppress("DEPRECATION")
                        it.vibrate(50)
                    }
                } catch (e: Exception) {}
            }
        }

        if (isPlaySoundEnabled) {
            // 播放音效
            soundPoolHolder.apply {
                try {
                    // Plays the loaded sound at full volume on both channels, priority 1, with no
                    // loop and normal rate; nothing plays when the pool is null.
                    soundPool?.play(streamId, 1f, 1f, 1, 0, 1f)
                } catch (e: Throwable) {}
            }
        }
    }
}
