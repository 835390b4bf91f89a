/*
 * Parcelable Room row of per-paint state keyed by paintId, which callers update through its
 * methods; each progress change or reset also stamps lastModified with the current time.
 */
package com.melnelia.ellerix.cache.db.entity

import android.os.Parcelable

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

import kotlinx.parcelize.Parcelize

/**
 * @description: 给颜色添加的属性
 */
@Keep
@Entity
@Parcelize
data class ColorAttributeEntity(
    @PrimaryKey
    var paintId: String = "",

    var lastModified: Long = 0,

    var totalDuration: Long = 0,

    var progress: Int = 0,

    var finished: Boolean = false,

    var rewardAd: Boolean = false,

    var receivedGift: Boolean = false,

    var waterMark: Boolean = true,

    var hadPlay: Boolean = false,

    var strengthenAdProgress: Int = 75,

    var strengthenAdShowed: Boolean = false,

    var other: String = "",
) : Parcelable {

    fun updateProgress(progress: Int) {
        this.progress = progress
        // Progress of 100 or more counts as finished, e.g. 99 leaves it false, 100 sets it true.
        finished = progress >= 100
        lastModified = System.currentTimeMillis()
    }

    fun clearProgress() {
        totalDuration = 0
        progress = 0
        finished = false
        lastModified = System.currentTimeMillis()
    }


    fun createRandomsAd() {
        // Picks an inclusive whole number from 70 to 80, replacing the default 75.
        strengthenAdProgress = (70..80).random()
    }

    fun accumulateDuration(time: Long){
        totalDuration += time
    }

}
