/*
 * Parcelable contract exposing nullable colorBean and colorAttribute, a non-null paintId and an
 * isWallPaperSize flag.
 */
package com.melnelia.ellerix.model

import android.os.Parcelable
import com.melnelia.ellerix.bean.ColorBean
import com.melnelia.ellerix.cache.db.entity.ColorAttributeEntity

interface ColorDetail: Parcelable {
    val colorBean: ColorBean?
    val colorAttribute: ColorAttributeEntity?
    val paintId: String
    val isWallPaperSize: Boolean
}
