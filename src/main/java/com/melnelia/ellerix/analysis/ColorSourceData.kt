/*
 * Carries a color source string, an integer location and a category across Android Parcels; the
 * writer and CREATOR must keep the same field order.
 */
package com.melnelia.ellerix.analysis

import android.os.Parcel
import android.os.Parcelable

data class ColorSourceData(
    val source: String,
    val location: Int,
    val category: String = "",
) : Parcelable {
    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.run {
            writeString(source)
            writeInt(location)
            writeString(category)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ColorSourceData> = object : Parcelable.Creator<ColorSourceData> {
            // Reads the fields back in written order (string, int, string); !! throws if a string
            // comes back null.
            override fun createFromParcel(parcel: Parcel): ColorSourceData =
                ColorSourceData(parcel.readString()!!, parcel.readInt(), parcel.readString()!!)

            override fun newArray(size: Int): Array<ColorSourceData?> = arrayOfNulls(size)
        }
    }
}
