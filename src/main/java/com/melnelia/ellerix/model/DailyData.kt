/*
 * Builds the list items for pages of daily pictures, placing a month header before the first
 * picture of each new month and marking the picture released today instead of heading it. The
 * companion fields lastMonth and lastPosition carry state from one call to the next. This lets
 * later pages continue the numbering without repeating a header. A call with first set to true
 * resets that state. Parceling writes only paintId, colorBean and colorAttribute, so day, month,
 * year, the flags and position come back at their defaults after a round trip.
 */
package com.melnelia.ellerix.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.melnelia.ellerix.bean.ColorBean
import com.melnelia.ellerix.cache.db.entity.ColorAttributeEntity

import app.color.tasks.ColorRepository
import java.util.Calendar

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
     * The write order here must match the read order in CREATOR.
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
                // Fields are read in the order writeToParcel wrote them, and a null id becomes an
                // empty string.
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
         * This is captured once when the companion is initialized, so isToday is judged against
         * that moment and not against the time of each call.
         */
        @JvmField
        val today: Long = System.currentTimeMillis()

        @JvmField
        var lastMonth: Int = -1

        @JvmField
        var lastPosition: Int = 0

        /**
         * The daily pictures of a page (release times in seconds), newest first, each month's opened
         * by a month item; today's picture is marked instead. [first] starts the list anew.
         */
        fun fromList(list: List<ColorBean>, first: Boolean): List<DailyData> {
            // Without this reset, a fresh list would continue the previous numbering and could
            // skip the header of the month the last page ended in.
            if (first) {
                lastMonth = -1
                lastPosition = 0
            }
            val now = Calendar.getInstance().apply { timeInMillis = today }
            val date = Calendar.getInstance()
            val result = ArrayList<DailyData>()
            // The release time is in seconds, so it is multiplied by 1000 for Calendar, and a
            // missing time falls back to the epoch.
            list.forEach { bean ->
                date.timeInMillis = (bean.onlineDate ?: 0L) * 1000
                val item = DailyData(bean.paintId, bean, ColorRepository.getOrCreateEntity(bean.paintId)).apply {
                    day = date.get(Calendar.DAY_OF_MONTH)
                    month = date.get(Calendar.MONTH)
                    year = date.get(Calendar.YEAR)
                    // The year and the day of the year must both match the current date, so the
                    // same calendar day in another year does not count as today.
                    isToday = year == now.get(Calendar.YEAR) && date.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
                    // The value is pre-incremented, so the first picture after a reset gets 1, and
                    // month headers keep position 0.
                    position = ++lastPosition
                }
                // For example, pictures from June, June and May give a June header, June, June, a
                // May header and May. Today's item neither gets a header nor updates lastMonth, so
                // the next picture from the same month still opens one.
                if (!item.isToday && item.month != lastMonth) {
                    lastMonth = item.month
                    // The header reuses the picture's bean and the same attribute entity object,
                    // and carries only the month and year.
                    result.add(DailyData(bean.paintId, bean, item.colorAttribute).apply {
                        isMonth = true
                        month = item.month
                        year = item.year
                    })
                }
                result.add(item)
            }
            return result
        }
    }

}
