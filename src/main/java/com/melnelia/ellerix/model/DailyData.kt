package com.melnelia.ellerix.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.melnelia.ellerix.bean.ColorBean
import com.melnelia.ellerix.cache.db.entity.ColorAttributeEntity

@Keep
class DailyData(
    override var paintId: String,
    override val colorBean: ColorBean,
    override val colorAttribute: ColorAttributeEntity
) : ColorDetailImpl {
    var day: Int = 0
    var month: Int = 0
    var year: Int = 0

    var isMonth = false
    var isToday = false
    var position = 0

    override fun describeContents(): Int = 0

    /**
     * Only paintId, colorBean and colorAttribute are written, in this order. Day, month, year,
     * isMonth, isToday and position come back as defaults after unparcelling.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(paintId)
            colorBean.writeToParcel(this, flags)
            colorAttribute.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DailyData> = object : Parcelable.Creator<DailyData> {
            override fun createFromParcel(source: Parcel): DailyData {
                // Reads must follow the write order exactly. A null id becomes an empty string.
                return DailyData(
                    source.readString() ?: "",
                    parcelableCreator<ColorBean>().createFromParcel(source),
                    parcelableCreator<ColorAttributeEntity>().createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<DailyData?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Fixed once when the class loads, so it stays the same for the whole process.
         */
        @JvmField
        val today: Long = System.currentTimeMillis()

        @JvmField
        var lastMonth: Int = -1
    }

}
