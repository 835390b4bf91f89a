/*
 * Keeps five untyped fields that each of four constructors fills with different objects, and each
 * method casts the fields back to the types its role needs. The zza and zzb methods read the
 * layout set by the first or second constructor, while getExceptionHandler and getBindingTarget
 * read the layout set by the fourth. A method used on an instance built by a different constructor
 * meets a failing cast. buildStackTrace and buildSymbolFrame collect the names of required fields
 * that are null and throw IllegalStateException, otherwise they cast the fields into a result
 * object.
 */
package app.frames

import android.view.View

import androidx.compose.ui.graphics.hcrh1_2
import com.google.android.gms.ads.internal.zzf
import com.google.android.gms.internal.ads.p2q2ntz_2
import com.google.android.gms.internal.ads.phu57ch_2
import com.google.android.gms.internal.ads.zzcbl
import com.google.android.gms.internal.ads.zzdtq
import com.google.android.gms.internal.ads.zzdtu
import com.google.android.gms.internal.ads.zzdua
import com.google.android.gms.internal.ads.zzdub
import com.google.android.gms.internal.ads.zzdue
import com.google.android.gms.internal.ads.zzduf
import com.google.android.gms.internal.ads.zzekr
import com.google.android.gms.internal.ads.zzekw
import com.google.android.gms.internal.ads.zzfcr
import com.google.android.gms.internal.ads.zzfde

import app.bridge.DialogConfig
import app.bridge.TypeParameterResolver
import app.capture.CaptureIntent
import app.capture.CaptureSource
import app.module.ModuleRegistry
import app.qualifiers.QualifierDelegate
import app.report.CompletedEvent
import app.report.EventCause
import app.report.SymbolFrame
import app.storage.StorageManager
import app.types.TypeResolver

// Each constructor fills the shared fields for a different role of this class.
class DailyItemsContent : zzdtq, zzf {
    /**
     * The five fields are public, Any-typed vars, so each field's meaning depends on which
     * constructor ran or on what callers assign later.
     */
    var frameList: Any? = null
    var frameSource: Any? = null
    var frameSymbol: Any? = null
    var frameType: Any? = null
    var overflowCount: Any? = null

    /**
     * This layout serves the no-argument zza and zzb overrides, which read frameSource as
     * phu57ch_2 and frameType as Long.
     */
    constructor(frameList: p2q2ntz_2?, frameSource: phu57ch_2?, frameType: Long?, frameSymbol: String?) {
        this.frameList = frameList
        this.frameSource = frameSource
        this.frameType = frameType
        this.frameSymbol = frameSymbol
        // overflowCount holds the instance itself, so it is non-null after this constructor.
        this.overflowCount = this
    }

    /**
     * This layout serves zza(view): overflowCount is the renderer, frameType the result sink,
     * frameSymbol and frameList the request and response.
     */
    constructor(renderer: zzekr?, result: zzcbl?, request: zzfde?, response: zzfcr?, listener: zzekw?) {
        this.overflowCount = renderer
        this.frameType = result
        this.frameSymbol = request
        this.frameList = response
        this.frameSource = listener
    }

    constructor(source: CaptureSource?, intent1: CaptureIntent?, intent2: CaptureIntent?, intent3: CaptureIntent?, intent4: CaptureIntent?) {
        this.frameType = source
        this.frameSymbol = intent1
        this.frameList = intent2
        this.frameSource = intent3
        this.overflowCount = intent4
    }

    /**
     * frameList and frameSource both receive the same delegate.
     */
    constructor(components: DialogConfig, typeParameterResolver: TypeParameterResolver, delegateForDefaultTypeQualifiers: QualifierDelegate) {
        this.frameType = components
        this.frameSymbol = typeParameterResolver
        this.frameList = delegateForDefaultTypeQualifiers
        this.frameSource = delegateForDefaultTypeQualifiers
        // All other fields are assigned before TypeResolver receives this instance, so it sees
        // them filled in.
        this.overflowCount = TypeResolver(this, typeParameterResolver)
    }

    /**
     * Checks frameType, frameList and overflowCount. If frameType and frameList are null and
     * overflowCount is not, the message ends in " type frames".
     */
    fun buildStackTrace(): CompletedEvent {
        var str = if (this.frameType == null) " type" else ""
        if (this.frameList == null) {
            str = str + " frames"
        }
        if (this.overflowCount == null) {
            // The result of hcrh1_2.m0ob2g4 on str and the label replaces str.
            str = hcrh1_2.m0ob2g4(str, " overflowCount")
        }
        if (!str.isEmpty()) {
            throw IllegalStateException("Missing required properties:" + str)
        }
        // A required field holding the wrong type throws ClassCastException here instead of the
        // IllegalStateException above.
        return CompletedEvent(this.frameType as String, this.frameSymbol as String?, this.frameList as List<*>, this.frameSource as EventCause?, this.overflowCount as Int)
    }

    /**
     * Checks frameType, frameSymbol, frameSource and overflowCount; frameList is optional and may
     * stay null.
     */
    fun buildSymbolFrame(): SymbolFrame {
        var str = if (this.frameType == null) " pc" else ""
        if (this.frameSymbol == null) {
            str = str + " symbol"
        }
        if (this.frameSource == null) {
            str = hcrh1_2.m0ob2g4(str, " offset")
        }
        if (this.overflowCount == null) {
            str = hcrh1_2.m0ob2g4(str, " importance")
        }
        if (!str.isEmpty()) {
            throw IllegalStateException("Missing required properties:" + str)
        }
        return SymbolFrame(this.frameType as Long, this.frameSymbol as String, this.frameList as String?, this.frameSource as Long, this.overflowCount as Int)
    }

    /**
     * Valid only after the fourth constructor, the only one that stores a DialogConfig in
     * frameType.
     */
    fun getExceptionHandler(): StorageManager = (this.frameType as DialogConfig).storageManager

    fun getBindingTarget(): ModuleRegistry = (this.frameType as DialogConfig).moduleRegistry

    /**
     * frameSource must be a non-null phu57ch_2; its exbt3ah field and a zzdtu.zzc result from its
     * pa0afl8 field are passed on with the other fields.
     */
    override fun zza(): zzdua {
        val source = this.frameSource as phu57ch_2
        return zzdub.zza(this.frameType as Long?, source.exbt3ah, zzdtu.zzc(source.pa0afl8), this.frameList as p2q2ntz_2?, this.frameSymbol as String?)
    }

    /**
     * The renderer's sjvjk builds a result from request, response, view and listener, and that
     * result is handed to the zzcbl held in frameType.
     */
    override fun zza(view: View?) {
        // Only listener may be null; a null overflowCount or frameType fails its cast.
        val listener = this.frameSource as zzekw?
        val result = (this.overflowCount as zzekr).sjvjk.zza(this.frameSymbol as zzfde?, this.frameList as zzfcr?, view, listener)
        (this.frameType as zzcbl).zzc(result)
    }

    /**
     * Passes the same arguments as zza(), but to zzduf.zza.
     */
    override fun zzb(): zzdue {
        val source = this.frameSource as phu57ch_2
        return zzduf.zza(this.frameType as Long?, source.exbt3ah, zzdtu.zzc(source.pa0afl8), this.frameList as p2q2ntz_2?, this.frameSymbol as String?)
    }

    /**
     * Empty body: calling it has no effect.
     */
    override fun zzb_3() {
    }

    /**
     * Also empty: calling it has no effect.
     */
    override fun zzc() {
    }
}
