/*
 * Marks the shared SoundPlayer as loaded when SoundPool reports any load, whatever its sample id
 * or status.
 */
package app.image3

import android.media.SoundPool

/**
 * 音效加载监听器
 */
class SoundLoadListener(val player: SoundPlayer) : SoundPool.OnLoadCompleteListener {
    /**
     * 音效加载完毕
     */
    override fun onLoadComplete(soundPool: SoundPool?, sampleId: Int, status: Int) {
        player.loaded = true
    }
}
