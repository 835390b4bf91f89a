/*
 * Holds one message string that serves, by caller, as the Android log tag for the Level-based log
 * methods, the crash reason sent to ThinkingAnalytics, the value sent through the auth binder in
 * fetchToken, and the toString text. kind is set at construction and decides whether the tag gets
 * a UID/PID prefix and how toString renders. The companion maps Level values to Android priorities
 * and builds formatted messages.
 */
package analytics.track

import android.content.Intent
import android.os.IBinder
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import app.common.BannerWrapper
import auth.binder.AuthTokenFetcher
import cn.thinkingdata.analytics.TDPresetProperties
import cn.thinkingdata.analytics.ThinkingAnalyticsSDK
import cn.thinkingdata.analytics.furhn_2
import cn.thinkingdata.core.utils.TDLog
import com.google.android.gms.auth.GoogleAuthException
import com.google.android.gms.auth.UserRecoverableAuthException
import com.google.android.gms.auth.zzl
import com.google.android.gms.internal.auth.zzby
import com.google.android.gms.internal.auth.zze
import content.DailyItemsContent
import java.io.UnsupportedEncodingException
import java.util.IllegalFormatException
import java.util.Locale
import java.util.logging.Level
import org.json.JSONException
import org.json.JSONObject
import util.StringConcat

class AppLogger : furhn_2, AuthTokenFetcher, DailyItemsContent {
    /**
     * Fixed per instance: 5 keeps the tag unprefixed and makes toString return message bare, 6
     * wraps it in angle brackets, and the one-argument constructor uses 0.
     */
    @JvmField
    val kind: Int
    @JvmField
    var message: String

    constructor(message: String) {
        kind = 0
        this.message = message
    }

    constructor(message: String, kind: Int, serviceId: Int) {
        this.kind = kind
        this.message = message
    }

    /**
     * For any kind but 5, the UID and PID label pieces go to a helper and the tag is appended, so
     * the stored tag differs between processes.
     */
    constructor(tag: String, kind: Int) {
        this.kind = kind
        message = if (kind == 5) tag else (androidx.compose.foundation.exbt3ah.pnhyfyng(
            "UID: [", android.os.Process.myUid(), "]  PID: [", android.os.Process.myPid(), "] "
        ) + tag)
    }

    /**
     * Level.OFF prints nothing; otherwise text, a newline and the throwable's stack trace are
     * printed under message as the tag, at toAndroidPriority's priority.
     */
    override fun log(level: Level, text: String, throwable: Throwable?) {
        if (level !== Level.OFF) {
            Log.println(
                toAndroidPriority(level), message, androidx.activity.exbt3ah.vrq8f0ry(text, "\n").append(
                    Log.getStackTraceString(throwable)
                ).toString()
            )
        }
    }

    /**
     * Formats only when the PlayCore tag is loggable at INFO.
     */
    fun logDebug(format: String, vararg args: Any?) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            formatMessage(message, format, *args)
        }
    }

    /**
     * Runs only when the SDK tracks crashes; the reason is left out if disableList holds it, and a
     * JSONException from put skips trackAppCrashAndEndEvent.
     */
    override fun process(sdk: ThinkingAnalyticsSDK) {
        if (sdk.shouldTrackCrash()) {
            try {
                val `object` = JSONObject()
                try {
                    // The limit counts UTF-8 bytes, not characters: 6000 three-byte characters
                    // make 18000 bytes and take the truncating path.
                    if (message.toByteArray(Charsets.UTF_8).size > 16384) {
                        if (!TDPresetProperties.disableList.contains("#app_crashed_reason")) {
                            val truncated = BannerWrapper.truncateUtf8(
                                message
                            )
                            `object`.put("#app_crashed_reason", String(truncated!!, Charsets.UTF_8))
                        }
                    } else {
                        if (!TDPresetProperties.disableList.contains("#app_crashed_reason")) `object`.put(
                            "#app_crashed_reason", message
                        )
                    }
                } catch (e: UnsupportedEncodingException) {
                    TDLog.d(
                        "ThinkingAnalytics.ExceptionHandler",
                        "Exception occurred in getBytes. "
                    )
                    // This limit counts characters: a 10000-character message is cut to its first
                    // 8192, and shorter ones are not added here.
                    if (message.length > 8192 && !TDPresetProperties.disableList.contains(
                            "#app_crashed_reason"
                        )
                    ) {
                        `object`.put(
                            "#app_crashed_reason",
                            message.substring(0, 8192)
                        )
                    }
                }
                sdk.trackAppCrashAndEndEvent(`object`)
            } catch (e: JSONException) {
            }
        }
    }

    override fun toString(): String {
        // With message abc: kind 5 gives abc, kind 6 gives <abc>, and other kinds give Object's
        // default text.
        return when (kind) {
            5 -> message
            6 -> StringBuilder().append('<').append(message).append('>').toString()
            else -> super.toString()
        }
    }

    override fun log(level: Level, text: String) {
        if (level !== Level.OFF) {
            Log.println(toAndroidPriority(level), message, text)
        }
    }

    /**
     * Sends message through zze.zzb(binder).zzg and reads Error and userRecoveryIntent from the
     * bundle; a success status returns true, a status zzby.zzb accepts throws
     * UserRecoverableAuthException with the intent, and any other throws GoogleAuthException.
     */
    @Throws(RemoteException::class, GoogleAuthException::class)
    override fun fetchToken(binder: IBinder): Any {
        val bundle =
            zze.zzb(binder).zzg(message)
        zzl.sjvjk(bundle)
        val string = bundle.getString("Error")
        val intent = bundle.getParcelable<Intent>("userRecoveryIntent")
        val status = zzby.zza(string)
        if (zzby.SUCCESS.equals(status)) {
            return true
        }
        if (zzby.zzb(status)) {
            zzl.pa0afl8.w("isUserRecoverableError status: $status")
            throw UserRecoverableAuthException(string, intent)
        }
        throw GoogleAuthException(string)
    }

    companion object {
        /**
         * Bands on intValue: below 500 VERBOSE, below 800 DEBUG, below 900 INFO, below 1000 WARN,
         * else ERROR; CONFIG (700) maps to DEBUG and SEVERE (1000) to ERROR.
         */
        @JvmStatic
        fun toAndroidPriority(level: Level): Int {
            val intValue = level.intValue()
            return if (intValue < 800) {
                if (intValue < 500) {
                    Log.VERBOSE
                } else {
                    Log.DEBUG
                }
            } else if (intValue < 900) {
                Log.INFO
            } else if (intValue < 1000) {
                Log.WARN
            } else {
                Log.ERROR
            }
        }

        /**
         * With no args the format is kept as is, so stray % signs do no harm; otherwise it is
         * formatted in Locale.US, and a bad format keeps the raw text plus the args in brackets:
         * tag T, format %d, arg x gives T : %d [x].
         */
        @JvmStatic
        fun formatMessage(tag: String, format: String, vararg args: Any?): String {
            var format = format
            if (args.isNotEmpty()) {
                try {
                    format = String.format(Locale.US, format, *args)
                } catch (e: IllegalFormatException) {
                    "Unable to format $format"
                    format = StringConcat.concatFour(
                        format, " [", TextUtils.join(", ", args), "]"
                    )
                }
            }
            return tag + " : " + format
        }
    }
}
