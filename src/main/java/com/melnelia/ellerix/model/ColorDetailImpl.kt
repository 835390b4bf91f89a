/*
 * A parcelable picture item pairing a paint id with its color bean and stored attribute entity.
 */
package com.melnelia.ellerix.model

import android.os.Parcelable

import com.melnelia.ellerix.bean.ColorBean
import com.melnelia.ellerix.cache.db.entity.ColorAttributeEntity

interface ColorDetailImpl : Parcelable {
    val paintId: String
    val colorBean: ColorBean
    val colorAttribute: ColorAttributeEntity
}
