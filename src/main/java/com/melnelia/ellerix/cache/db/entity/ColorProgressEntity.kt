/*
 * Room row storing a paint's colour data as JSON text, with the parsed ColorBean kept alongside
 * it; each conversion method updates both so they match.
 */
package com.melnelia.ellerix.cache.db.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.melnelia.ellerix.bean.ColorBean
import com.google.gson.Gson

@Keep
@Entity
data class ColorProgressEntity(
    @PrimaryKey
    var paintId: String = "",
    var lastModified: Long = 0,
    var finished: Boolean = false,
    var colorJson: String = "",
) {
    companion object {
        private val gson: Gson by lazy { Gson() }
    }

    /**
     * Ignored by Room, so after loading a row it stays an empty ColorBean until jsonToColorBean
     * runs.
     */
    @Ignore
    var colorBean = ColorBean()

    fun colorBeanToJson(colorBean: ColorBean): String {
        this.colorBean = colorBean
        colorJson = gson.toJson(colorBean)
        return colorJson
    }

    fun jsonToColorBean(colorJson: String): ColorBean {
        this.colorJson = colorJson
        colorBean = gson.fromJson(colorJson, ColorBean::class.java) ?: ColorBean()
        return colorBean
    }
}
