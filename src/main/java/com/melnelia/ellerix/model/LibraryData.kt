/*
 * Wraps the pictures of a category page as items that carry the category's id and name. Each
 * picture is paired with its attribute entity, which is looked up by paint id through
 * ColorRepository. Parceling writes only paintId, colorBean and colorAttribute, so categoryId and
 * categoryName return to 0 and an empty string after a round trip.
 */
package com.melnelia.ellerix.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.melnelia.ellerix.bean.CategoryBean
import com.melnelia.ellerix.bean.ColorBean
import com.melnelia.ellerix.cache.db.entity.ColorAttributeEntity

import app.color.tasks.ColorRepository

@Keep
class LibraryData(
    override var paintId: String,
    override var colorBean: ColorBean,
    override val colorAttribute: ColorAttributeEntity
) : ColorDetailImpl {

    var categoryId: Long = 0L
    var categoryName: String = ""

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
        /** The pictures of a category's page, each with its attributes from [ColorRepository]. */
        fun toLibraryList(category: CategoryBean, list: List<ColorBean>) = list.map {
            // Every item from one call shares the same category values.
            LibraryData(it.paintId, it, ColorRepository.getOrCreateEntity(it.paintId)).apply {
                // A null category id becomes 0, and a null name becomes an empty string.
                categoryId = category.id ?: 0L
                categoryName = category.categoryName ?: ""
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<LibraryData> = object : Parcelable.Creator<LibraryData> {
            // Fields are read in the order writeToParcel wrote them, and a null id becomes an
            // empty string.
            override fun createFromParcel(source: Parcel): LibraryData {
                return LibraryData(
                    source.readString() ?: "",
                    parcelableCreator<ColorBean>().createFromParcel(source),
                    parcelableCreator<ColorAttributeEntity>().createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<LibraryData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
