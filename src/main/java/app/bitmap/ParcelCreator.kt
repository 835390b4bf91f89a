/*
 * Rebuilds one of 30 types from a Parcel, chosen by the constructor index i. createFromParcel
 * reads fields in a fixed order and builds the object, and newArray returns a null-filled array of
 * the matching element type. A creator built with one index always yields the same type, and any
 * index outside 0 to 28, negative ones included, falls through to SmtaMetadataEntry. A Parcel
 * carries no field names, so each branch's read order must match the order the writer used.
 * Indexes 4 to 6 read one string and then pass the same parcel on to the ColorBean and
 * ColorAttributeEntity creators.
 */
package app.bitmap

import android.os.Parcel
import android.os.Parcelable

import coil.memory.MemoryCache

import com.melnelia.ellerix.analysis.ColorSourceData
import com.melnelia.ellerix.bean.ColorBean
import com.melnelia.ellerix.cache.db.entity.ColorAttributeEntity
import com.melnelia.ellerix.model.DailyData
import com.melnelia.ellerix.model.LibraryData
import com.melnelia.ellerix.model.MyGalleryData
import com.facebook.ads.internal.util.parcelable.WrappedParcelable
import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.exoplayer2.metadata.flac.PictureFrame
import com.google.android.exoplayer2.metadata.flac.VorbisComment
import com.google.android.exoplayer2.metadata.icy.IcyHeaders
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import com.google.android.exoplayer2.metadata.id3.ApicFrame
import com.google.android.exoplayer2.metadata.id3.BinaryFrame
import com.google.android.exoplayer2.metadata.id3.ChapterFrame
import com.google.android.exoplayer2.metadata.id3.ChapterTocFrame
import com.google.android.exoplayer2.metadata.id3.CommentFrame
import com.google.android.exoplayer2.metadata.id3.GeobFrame
import com.google.android.exoplayer2.metadata.id3.InternalFrame
import com.google.android.exoplayer2.metadata.id3.MlltFrame
import com.google.android.exoplayer2.metadata.id3.PrivFrame
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame
import com.google.android.exoplayer2.metadata.mp4.MdtaMetadataEntry
import com.google.android.exoplayer2.metadata.mp4.MotionPhotoMetadata
import com.google.android.exoplayer2.metadata.mp4.SmtaMetadataEntry
import com.google.common.collect.nli2uua9_2

/**
 * The index i is fixed at construction and picks the branch in both methods, so createFromParcel
 * and newArray always agree on the type for one instance.
 */
class ParcelCreator(val i: Int) : Parcelable.Creator<Any> {
    /**
     * Each branch consumes exactly its own fields from the parcel's current position, so a
     * mismatch with the writer shifts every later read.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        when (i) {
            0 -> {
                // The key string is asserted non-null, so a parcel holding a null string here
                // throws NullPointerException.
                val string = parcel.readString()!!
                val map = mutableMapOf<String, String>()
                // An int count comes first, then that many key/value string pairs; with a count of
                // 2 the loop reads four strings, and a count of 0 gives an empty map. A repeated
                // key keeps the later value.
                repeat(parcel.readInt()) {
                    val string2 = parcel.readString()!!
                    val string3 = parcel.readString()!!
                    map[string2] = string3
                }
                return MemoryCache.Key(string, map)
            }
            1 -> {
                // The int sits between the two strings on the wire, and unlike case 0 either
                // string may be null.
                val string = parcel.readString()
                val int = parcel.readInt()
                val string2 = parcel.readString()
                return ColorSourceData(string, int, string2)
            }
            2 -> {
                // Each nullable number is preceded by an int flag: 0 means null and nothing more
                // is read, any other value means the number follows. For example, flag 0 consumes
                // 4 bytes and gives null, while flag 1 is followed by an 8-byte long.
                val long = if (parcel.readInt() == 0) null else (parcel.readLong())
                val string2 = parcel.readString()
                val string3 = parcel.readString()
                val string4 = parcel.readString()
                val string5 = parcel.readString()
                val string6 = parcel.readString()
                // Same flag scheme, but the value that follows is an int rather than a long.
                val int = if (parcel.readInt() == 0) null else (parcel.readInt())
                val int2 = if (parcel.readInt() == 0) null else (parcel.readInt())
                val string7 = parcel.readString()
                val long2 = if (parcel.readInt() == 0) null else (parcel.readLong())
                return ColorBean(long, string2, string3, string4, string5, string6, int, int2, string7, long2)
            }
            3 -> {
                val string = parcel.readString()
                val long = parcel.readLong()
                val long2 = parcel.readLong()
                val int = parcel.readInt()
                // Booleans travel as ints, and any non-zero value reads as true.
                val boolean = parcel.readInt() != 0
                val boolean2 = parcel.readInt() != 0
                val boolean3 = parcel.readInt() != 0
                val boolean4 = parcel.readInt() != 0
                val boolean5 = parcel.readInt() != 0
                // This plain int sits between the fifth and sixth booleans and has no null flag.
                val int2 = parcel.readInt()
                val boolean6 = parcel.readInt() != 0
                val string2 = parcel.readString()
                return ColorAttributeEntity(string, long, long2, int, boolean, boolean2, boolean3, boolean4, boolean5, int2, boolean6, string2)
            }
            4 -> {
                // The leading string is read before the two nested creators run, and ColorBean's
                // fields must come before ColorAttributeEntity's, because each creator resumes
                // where the previous read stopped.
                return DailyData(parcel.readString(), ColorBean.CREATOR.createFromParcel(parcel), ColorAttributeEntity.CREATOR.createFromParcel(parcel))
            }
            5 -> {
                // Same layout as case 4: a string, then ColorBean fields, then
                // ColorAttributeEntity fields.
                return LibraryData(parcel.readString(), ColorBean.CREATOR.createFromParcel(parcel), ColorAttributeEntity.CREATOR.createFromParcel(parcel))
            }
            6 -> {
                // Same layout again, built into MyGalleryData.
                return MyGalleryData(parcel.readString(), ColorBean.CREATOR.createFromParcel(parcel), ColorAttributeEntity.CREATOR.createFromParcel(parcel))
            }
            7 -> {
                // From here most branches hand the whole parcel to the type's own Parcel
                // constructor, which reads its own layout.
                return WrappedParcelable(parcel)
            }
            8 -> {
                return DrmInitData(parcel)
            }
            9 -> {
                return Metadata(parcel)
            }
            10 -> {
                // The string is read before the int, even though the constructor takes the int
                // first; the string must not be null.
                val string = parcel.readString()!!
                return AppInfoTable(parcel.readInt(), string)
            }
            11 -> {
                return EventMessage(parcel)
            }
            12 -> {
                return PictureFrame(parcel)
            }
            13 -> {
                return VorbisComment(parcel)
            }
            14 -> {
                return IcyHeaders(parcel)
            }
            15 -> {
                return IcyInfo(parcel)
            }
            16 -> {
                return ApicFrame(parcel)
            }
            17 -> {
                return BinaryFrame(parcel)
            }
            18 -> {
                return ChapterFrame(parcel)
            }
            19 -> {
                return ChapterTocFrame(parcel)
            }
            20 -> {
                return CommentFrame(parcel)
            }
            21 -> {
                return GeobFrame(parcel)
            }
            22 -> {
                return InternalFrame(parcel)
            }
            23 -> {
                return MlltFrame(parcel)
            }
            24 -> {
                return PrivFrame(parcel)
            }
            25 -> {
                // The first string must be non-null, the second may be null, and the string array
                // must be present. The array is passed through nli2uua9_2.zx0lhoif before reaching
                // the constructor.
                return TextInformationFrame(parcel.readString()!!, parcel.readString(), nli2uua9_2.zx0lhoif(parcel.createStringArray()!!))
            }
            26 -> {
                return UrlLinkFrame(parcel)
            }
            27 -> {
                return MdtaMetadataEntry(parcel)
            }
            28 -> {
                return MotionPhotoMetadata(parcel)
            }
            else -> {
                // Any index not matched above, including negative ones and values over 28, lands
                // here.
                return SmtaMetadataEntry(parcel)
            }
        }
    }

    /**
     * Uses the same index mapping as createFromParcel, returning an array of length size with
     * every slot null.
     */
    override fun newArray(size: Int): Array<out Any?> {
        when (i) {
            0 -> {
                // A zero size gives an empty array.
                return arrayOfNulls<MemoryCache.Key>(size)
            }
            1 -> {
                return arrayOfNulls<ColorSourceData>(size)
            }
            2 -> {
                return arrayOfNulls<ColorBean>(size)
            }
            3 -> {
                return arrayOfNulls<ColorAttributeEntity>(size)
            }
            4 -> {
                return arrayOfNulls<DailyData>(size)
            }
            5 -> {
                return arrayOfNulls<LibraryData>(size)
            }
            6 -> {
                return arrayOfNulls<MyGalleryData>(size)
            }
            7 -> {
                return arrayOfNulls<WrappedParcelable>(size)
            }
            8 -> {
                return arrayOfNulls<DrmInitData>(size)
            }
            9 -> {
                return arrayOfNulls<Metadata>(size)
            }
            10 -> {
                return arrayOfNulls<AppInfoTable>(size)
            }
            11 -> {
                return arrayOfNulls<EventMessage>(size)
            }
            12 -> {
                return arrayOfNulls<PictureFrame>(size)
            }
            13 -> {
                return arrayOfNulls<VorbisComment>(size)
            }
            14 -> {
                return arrayOfNulls<IcyHeaders>(size)
            }
            15 -> {
                return arrayOfNulls<IcyInfo>(size)
            }
            16 -> {
                return arrayOfNulls<ApicFrame>(size)
            }
            17 -> {
                return arrayOfNulls<BinaryFrame>(size)
            }
            18 -> {
                return arrayOfNulls<ChapterFrame>(size)
            }
            19 -> {
                return arrayOfNulls<ChapterTocFrame>(size)
            }
            20 -> {
                return arrayOfNulls<CommentFrame>(size)
            }
            21 -> {
                return arrayOfNulls<GeobFrame>(size)
            }
            22 -> {
                return arrayOfNulls<InternalFrame>(size)
            }
            23 -> {
                return arrayOfNulls<MlltFrame>(size)
            }
            24 -> {
                return arrayOfNulls<PrivFrame>(size)
            }
            25 -> {
                return arrayOfNulls<TextInformationFrame>(size)
            }
            26 -> {
                return arrayOfNulls<UrlLinkFrame>(size)
            }
            27 -> {
                return arrayOfNulls<MdtaMetadataEntry>(size)
            }
            28 -> {
                return arrayOfNulls<MotionPhotoMetadata>(size)
            }
            else -> {
                // As in createFromParcel, every unmatched index gives the SmtaMetadataEntry
                // element type.
                return arrayOfNulls<SmtaMetadataEntry>(size)
            }
        }
    }
}
