/*
 * Gathers unrelated helpers in one stateless class that implements many interfaces: a UTF-8
 * byte-range validator, Gson-based JSON parsing that rejects trailing content, fixed-size
 * thread-pool factories, a one-hour session policy builder, and small pass-through or throwing
 * interface methods. JSON flows from parseJson into readJsonElement, which briefly forces lenient
 * reading and turns every low-level failure into a Gson exception. The executor methods zaa and
 * zab both build their pools through zac.
 */
package session

import com.google.android.gms.ads.internal.util.zzbd
import com.google.android.gms.ads.internal.util.zze
import com.google.android.gms.internal.ads.zzabp
import com.google.android.gms.internal.ads.zzacm
import com.google.android.gms.internal.ads.zzacs
import com.google.android.gms.internal.ads.zzam
import com.google.android.gms.internal.ads.zzbnn
import com.google.android.gms.internal.ads.zzbno
import com.google.android.gms.internal.ads.zzcbp
import com.google.android.gms.internal.ads.zzeq
import com.google.android.gms.internal.ads.zzguc
import com.google.android.gms.internal.ads.zzguf
import com.google.android.gms.internal.ads.zzrd
import com.google.android.gms.internal.ads_identifier.zzh
import com.google.android.gms.internal.base.zaq
import com.google.android.gms.internal.measurement.l8l7kf_2
import com.google.android.gms.internal.measurement.zzcm
import com.google.android.gms.internal.play_billing.zzcd
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.internal.bind.pru11tg_2
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.MalformedJsonException

import sessions.SessionGenerator

import metrics.GLOverlayBase

import util.Utils

import java.io.EOFException
import java.io.IOException
import java.io.StringReader
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import org.json.JSONObject

import flags.BuildFlags

import policy.PolicyFlags
import policy.SessionPolicy
import policy.SessionPolicyFactory

/**
 * One instance can serve every listed interface, and it also acts as its own SessionPolicyFactory.
 */
class SessionUtils : zzabp, zzguc, zzcbp, zzbd, zzeq, zzguf, zzrd, zzh, zaq, zzcm, zzcd, Continuation<Any, Any>,
    SessionPolicyFactory {
    /**
     * The json argument is not read; the policy comes entirely from createSessionPolicy.
     */
    override fun createPolicy(session: SessionUtils, json: JSONObject): SessionPolicy {
        return createSessionPolicy(session)
    }

    /**
     * Returns null whether the task succeeded or failed, so a chained continuation always receives
     * null.
     */
    override fun then(task: Task<Any>): Any? {
        if (!task.isSuccessful) {
            task.exception
        }
        return null
    }

    /**
     * Checks bArr from i inclusive to i2 exclusive. Kotlin bytes are signed, so lead bytes 0xC0
     * and up are negative and continuation bytes 0x80..0xBF are -128..-65, which is why each
     * continuation test is > -65.
     */
    fun isValidUtf8(i: Int, i2: Int, bArr: ByteArray): Boolean {
        var i: Int = i
        // Skips the leading run of non-negative (ASCII) bytes before the per-sequence loop.
        while (i < i2 && bArr[i] >= 0) {
            i++
        }
        while (i < i2) {
            var i3: Int = i + 1
            val b: Int = bArr[i].toInt()
            // Non-negative bytes are single-byte characters and fall through to i = i3.
            if (b < 0) {
                if (b < -32) {
                    // two-byte sequence
                    if (i3 >= i2) {
                        return false
                    }
                    // Leads below -62 (0xC0, 0xC1) could only encode overlong forms. Example: -61
                    // (0xC3) followed by -87 (0xA9) passes both checks and advances i by 2.
                    if (b < -62) {
                        return false
                    }
                    i = i3 + 1
                    if (bArr[i3] > -65) {
                        return false
                    }
                    continue
                } else if (b < -16) {
                    // three-byte sequence; a truncated tail is checked as a partial sequence
                    if (i3 >= i2 - 1) {
                        // Fewer than two bytes follow the lead, so the result depends on
                        // l8l7kf_2.hk5wm returning 0 for the remaining range.
                        return l8l7kf_2.hk5wm(bArr, i3, i2) == 0
                    }
                    val i4: Int = i3 + 1
                    val b3: Int = bArr[i3].toInt()
                    // Rejects a non-continuation second byte, overlong forms after lead -32 (0xE0)
                    // whose second byte is below -96 (0xA0), and the surrogate range after lead
                    // -19 (0xED) whose second byte is -96 or above.
                    if (b3 > -65 || (b == -32 && b3 < -96) || (b == -19 && b3 >= -96)) {
                        return false
                    }
                    i = i4 + 1
                    if (bArr[i4] > -65) {
                        return false
                    }
                    continue
                } else {
                    // four-byte sequence; a truncated tail is checked as a partial sequence
                    if (i3 >= i2 - 2) {
                        return l8l7kf_2.hk5wm(bArr, i3, i2) == 0
                    }
                    val i5: Int = i3 + 1
                    val b6: Int = bArr[i3].toInt()
                    if (b6 > -65) {
                        return false
                    }
                    // Folds the lead and second byte into one test that rejects leads above 0xF4
                    // and out-of-range second bytes after 0xF0 or 0xF4. Example: lead -16 shl 28
                    // is 0, so second byte -113 gives -1 shr 30 = -1 (rejected) while -112 gives 0
                    // (accepted).
                    if (((b6 + 112) + (b shl 28)) shr 30 != 0) {
                        return false
                    }
                    val i6: Int = i5 + 1
                    if (bArr[i5] > -65) {
                        return false
                    }
                    i3 = i6 + 1
                    if (bArr[i6] > -65) {
                        return false
                    }
                }
            }
            // For four-byte sequences i3 already points past the last continuation byte.
            i = i3
        }
        return true
    }

    companion object {
        /**
         * Expires one hour after the call: 60 * 60 * 1000 = 3,600,000 ms added to the current
         * time. The other arguments are fixed and session is not read.
         */
        fun createSessionPolicy(session: SessionUtils): SessionPolicy {
            return SessionPolicy(
                System.currentTimeMillis() + 60L * 60 * 1000, GLOverlayBase(8, 4),
                PolicyFlags(true, false, false),
                10.0,
                1.2,
                60
            )
        }

        fun getSessionGenerator(): SessionGenerator {
            // Fetched from the BuildFlags singleton, keyed by the SessionGenerator class.
            return BuildFlags.getInstance().get(SessionGenerator::class.java)
        }

        /**
         * Treats the whole string as one JSON value; empty or whitespace-only input yields
         * JsonNull.
         */
        fun parseJson(str: String): JsonElement {
            val reader = StringReader(str)
            try {
                val jsonReader = JsonReader(reader)
                val readJsonElement = readJsonElement(jsonReader)
                // A JsonNull result, whether from empty input or a literal null, is returned
                // without checking for trailing content; any other value must be followed by
                // END_DOCUMENT.
                if (readJsonElement is JsonNull || jsonReader.peek() == JsonToken.END_DOCUMENT) {
                    return readJsonElement
                }
                throw JsonSyntaxException("Did not consume the entire document.")
            } catch (e: MalformedJsonException) {
                throw JsonSyntaxException(e)
            } catch (e2: IOException) {
                throw JsonIOException(e2)
            } catch (e3: NumberFormatException) {
                throw JsonSyntaxException(e3)
            }
        }

        fun readJsonElement(readJsonElement: JsonReader): JsonElement {
            // Saved so the finally block can restore the caller's setting after lenient reading is
            // forced.
            val isLenient = readJsonElement.isLenient
            // stays true until the first token could be peeked
            var z = true
            readJsonElement.isLenient = true
            try {
                try {
                    readJsonElement.peek()
                    // Cleared once a token exists, so a later EOFException means truncated input
                    // rather than an empty document.
                    z = false
                    return pru11tg_2.ht06.pa0afl8(
                            readJsonElement
                    ) as JsonElement
                } catch (e: EOFException) {
                    if (z) {
                        // Nothing could be peeked, so the document was empty and maps to JsonNull
                        // instead of an error.
                        return JsonNull.INSTANCE
                    }
                    throw JsonSyntaxException(e)
                } catch (e2: MalformedJsonException) {
                    throw JsonSyntaxException(e2)
                } catch (e3: IOException) {
                    throw JsonIOException(e3)
                } catch (e4: NumberFormatException) {
                    throw JsonSyntaxException(e4)
                }
            } catch (e5: StackOverflowError) {
                throw JsonParseException(
                    "Failed parsing JSON source: $readJsonElement to Json",
                    e5
                )
            } catch (e6: OutOfMemoryError) {
                throw JsonParseException(
                    "Failed parsing JSON source: $readJsonElement to Json",
                    e6
                )
            } finally {
                // Runs on every exit path, so the caller's leniency is back in place even after an
                // exception.
                readJsonElement.isLenient = isLenient
            }
        }
    }

    /**
     * No constructor stores anything; instances carry no state.
     */
    constructor() {}
    constructor(obj: Any) {}
    constructor(util: Utils) {}

    /**
     * The requested size i is ignored; the result is always a single-thread executor using the
     * given factory.
     */
    override fun zaa(threadFactory: ThreadFactory, i: Int): ExecutorService {
        return zac(1, threadFactory, 1)
    }

    /**
     * Both arguments are ignored; the result is a four-thread pool using the default thread
     * factory.
     */
    override fun zab(i: Int, i1: Int): ExecutorService {
        return zac(4, Executors.defaultThreadFactory(), 2)
    }

    /**
     * Core and maximum size are both i over an unbounded queue, so the pool never grows past i
     * threads and extra tasks wait; i1 is not read.
     */
    override fun zac(i: Int, threadFactory: ThreadFactory, i1: Int): ExecutorService {
        val threadPoolExecutor = ThreadPoolExecutor(
            i, i, 60L, TimeUnit.SECONDS, LinkedBlockingQueue(), threadFactory
        )
        // Lets even core threads end after 60 idle seconds, so an unused pool holds no threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true)
        // The wrapper hides ThreadPoolExecutor, so callers cannot cast the result to resize or
        // reconfigure the pool.
        return Executors.unconfigurableExecutorService(threadPoolExecutor)
    }

    /**
     * Any call throws; zzO and zzw below behave the same way.
     */
    override fun zzD() {
        throw UnsupportedOperationException()
    }

    override fun zzO(obj: zzacm) {
        throw UnsupportedOperationException()
    }

    override fun zza(obj: zzam): Int {
        // Returns 1 when obj.zzp is set and 0 when it is null.
        return if (obj.zzp != null) 1 else 0
    }

    override fun zzw(obj: Int, obj2: Int): zzacs {
        throw UnsupportedOperationException()
    }

    override fun zza(obj: Runnable): Runnable {
        // Returns the same Runnable with no wrapping; the Callable overload below does likewise.
        return obj
    }

    override fun zza(obj: Callable<*>): Callable<*> {
        return obj
    }

    override fun zza(o: Any) {
        // Throws ClassCastException unless o is both a zzbnn and a zzbno; the log line is written
        // before zzc is called.
        val zzbnn1 = o as zzbnn
        zze.zza("Ending javascript session.")
        (zzbnn1 as zzbno).zzc()
    }
}
