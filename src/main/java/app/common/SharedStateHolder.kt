/*
 * Holds two untyped values and a boolean whose meaning depends on which constructor filled them,
 * and implements several unrelated interfaces over that one state. Each secondary constructor sets
 * first, second and flag for one role: a time zone and date for formatting, two descriptors for
 * type-parameter matching, a context and receiver for receiver unregistration, an executor and
 * runner, or a StringBuilder for appending indices. Each method casts first and second to the
 * types its own role expects, so a method must only be called on an instance built for that role.
 * appendArg and release both clear the mutable flag after acting.
 */
package app.common

import android.content.Context
import android.media.MediaCodec
import android.os.Handler
import android.os.HandlerThread
import args.ArgAppender
import args.ArgEntry
import args.ArgSource
import audio.NoisyListener
import audio.NoisyReceiver
import base.ValueSupplier
import codec.AsyncCodecAdapter
import codec.CodecAdapterFactory
import codec.CodecConfiguration
import com.android.billingclient.api.TraceUtil
import com.google.android.gms.internal.ads.zzfit
import com.google.android.gms.internal.ads.zzfje
import com.google.android.gms.internal.ads.zzfzp
import descriptors.CallableDescriptor
import descriptors.TypeParameterDescriptor
import resolve.DescriptorEquivalence
import tasks.TaskRunner
import typecheck.TypeConstructorMatcher
import typesystem.TypeConstructor
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ExecutorService
import java.util.regex.Pattern

/**
 * 两个对象加一个标志的通用持有者，不同的构造方式对应不同的用途。
 */
public class SharedStateHolder : DateInfo, CodecAdapterFactory, zzfzp<Any?>, ArgAppender, TypeConstructorMatcher {
    /**
     * Its type depends on the constructor that set it; each method casts it to the type its role
     * needs.
     */
    @JvmField
    val first: Any?

    @JvmField
    var second: Any?

    @JvmField
    var flag: Boolean = false

    public constructor(first: Any?, second: Any?, flag: Boolean) {
        this.first = first
        this.second = second
        this.flag = flag
    }

    // 时区相对 UTC 的偏移小时数
    override fun getOffsetHours(): Double? {
        // Without flag set, or with a null zone, no offset is known and null is returned.
        if (flag) {
            val zone = first as TimeZone?
            if (zone != null) {
                val time: Long = (second as Date).time
                // getOffset gives milliseconds for that instant, including daylight saving, and
                // dividing by 3.6E6 turns them into hours, so 28800000 ms becomes 8.0 and a
                // half-hour zone gives a fractional result.
                return zone.getOffset(time) / 3.6E6
            }
        }
        return null
    }

    override fun format(): String? {
        // Any exception, such as a failed cast of second to Date, makes the result null rather
        // than propagating.
        return try {
            val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA)
            val zone = first as TimeZone?
            if (zone != null) dateFormat.timeZone = zone // 转换时区
            val text = dateFormat.format(second as Date)
            // 结果不符合预期格式时改用备用格式化
            if (!Pattern.compile("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}\\.\\d{3}").matcher(text).find())
                Constants.formatFallback(second as Date, zone) else text
        } catch (ex: Exception) {
            null
        }
    }

    override fun isSameType(left: TypeConstructor, right: TypeConstructor): Boolean {
        val allowCopies = flag
        val a = first as CallableDescriptor
        val b = second as CallableDescriptor
        // Identical constructors match at once; otherwise only two type parameters can match, with
        // flag passed on as allowCopies and the callback accepting only the exact pair held in
        // first and second.
        return if (left == right) {
            true
        } else {
            val leftDescriptor = left.getDeclarationDescriptor()
            val rightDescriptor = right.getDeclarationDescriptor()
            if (leftDescriptor is TypeParameterDescriptor && rightDescriptor is TypeParameterDescriptor) {
                DescriptorEquivalence.areTypeParametersEquivalent(
                    leftDescriptor, rightDescriptor, allowCopies
                ) { x, y -> x == a && y == b }
            } else {
                false
            }
        }
    }

    public fun release() { // 注销广播接收器
        if (flag) {
            (first as Context).unregisterReceiver(second as NoisyReceiver)
            flag = false
        }
    }

    @Throws(IOException::class)
    override fun createCodec(configuration: CodecConfiguration): AsyncCodecAdapter {
        val codecName = configuration.codecInfo.name
        var adapter: AsyncCodecAdapter? = null
        var codec: MediaCodec? = null
        try {
            // The trace section covers only codec and adapter construction; initialize runs after
            // the section has closed.
            TraceUtil.beginSection("createCodec:$codecName")
            codec = MediaCodec.createByCodecName(codecName)
            adapter = AsyncCodecAdapter(
                codec,
                (first as ValueSupplier).get() as HandlerThread,
                (second as ValueSupplier).get() as HandlerThread,
                flag
            )
            TraceUtil.endSection()
            AsyncCodecAdapter.initialize(adapter, configuration.mediaFormat, configuration.surface, configuration.crypto)
            return adapter
        } catch (exp: Exception) {
            // 创建失败时释放已分配的资源
            if (adapter == null) {
                // The raw codec is released only while no adapter wraps it; after that the
                // adapter's own release is used, and the original exception is rethrown in both
                // cases.
                codec?.release()
            } else {
                adapter.release()
            }
            throw exp
        }
    }

    override fun appendArg(idx: Int, entry: ArgEntry?) {
        val builder = first as StringBuilder
        // flag starts true from the builder constructor, so the first index is written without a
        // separator: indices 0 then 2 give "0, 2".
        if (flag) { flag = false } else { builder.append(", ") }
        builder.append(idx)
    }

    override fun zza(ex: Throwable) {
        val task = second as zzfit
        // The failure is recorded only when task.zzj() returns true; otherwise the throwable is
        // dropped.
        if (task.zzj()) {
            val queue = first as zzfje
            task.zzg(ex)
            task.zzf(false)
            queue.zza(task)
            // queue.zzg() runs only after the task has been handed back, and only when flag is
            // set.
            if (flag) queue.zzg()
        }
    }

    override fun zzb(result: Any?) {
        val task = second as zzfit
        // Unlike zza, the success path is not gated on task.zzj().
        task.zzf(true)
        val queue = first as zzfje
        queue.zza(task)
        if (flag) queue.zzg()
    }

    // 日期为空时取当前时间
    public constructor(date: Date?, zoneId: TimeZone?) {
        // flag marks that a date is present, which getOffsetHours checks before computing an
        // offset.
        flag = true
        second = date ?: Date()
        first = zoneId
    }

    public constructor(a: CallableDescriptor?, b: CallableDescriptor?, allowCopies: Boolean) {
        flag = allowCopies
        first = a
        second = b
    }

    public constructor(context: Context, handler: Handler?, listener: NoisyListener?) {
        // The application context is stored rather than the given one, the receiver gets this
        // holder as its first argument, and flag keeps its default false.
        first = context.applicationContext
        second = NoisyReceiver(this, handler, listener)
    }

    public constructor(executor: ExecutorService?, runner: TaskRunner?) {
        second = executor
        flag = false
        first = runner
    }

    public constructor(source: ArgSource?, builder: StringBuilder?) {
        second = source
        first = builder
        flag = true
    }
}
