/*
 * Turns saved progress rows into gallery items. Each row's stored color JSON is decoded into a
 * bean, and the picture's attribute entity is looked up by paint id through ColorRepository. The
 * parcel form is the same three values in a fixed order, which writeToParcel and CREATOR must keep
 * in step.
 */
package com.melnelia.ellerix.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.melnelia.ellerix.bean.ColorBean
import com.melnelia.ellerix.cache.db.entity.ColorAttributeEntity
import com.melnelia.ellerix.cache.db.entity.ColorProgressEntity

import app.color.tasks.ColorRepository

@Keep
class MyGalleryData(
    override var paintId: String,
    override val colorBean: ColorBean,
    override val colorAttribute: ColorAttributeEntity
) : ColorDetailImpl {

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
        /** Gallery items for saved progress rows, each with the picture's attributes from [ColorRepository]. */
        fun fromEntities(entities: List<ColorProgressEntity>) = entities.map {
            // The bean comes from the row's colorJson, not from a network bean, so the item
            // reflects what was saved with the progress.
            MyGalleryData(it.paintId, it.jsonToColorBean(it.colorJson), ColorRepository.getOrCreateEntity(it.paintId))
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MyGalleryData> = object : Parcelable.Creator<MyGalleryData> {
            // Fields are read in the order writeToParcel wrote them, and a null id becomes an
            // empty string.
            override fun createFromParcel(source: Parcel): MyGalleryData {
                return MyGalleryData(
                    source.readString() ?: "",
                    parcelableCreator<ColorBean>().createFromParcel(source),
                    parcelableCreator<ColorAttributeEntity>().createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<MyGalleryData?> {
                return arrayOfNulls(size)
            }
        }
    }

}
