package app.image3

import android.app.Application
import android.media.SoundPool
import holder.AppHolder

/**
 * 音效播放器
 */
class SoundPlayer {
    /**
     * 应用上下文
     */
    val context: Application = AppHolder.application

    /**
     * 音效播放器
     */
    var soundPool: SoundPool? = null

    /**
     * 音效id
     */
    var streamId: Int = 0

    /**
     * 音效是否加载完成
     */
    var loaded = false
}
