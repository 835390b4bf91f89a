/*
 * Adapts one target object to many callback interfaces: each override casts `target` to the single
 * type that callback needs, so an adapter only works for the callbacks matching what it was built
 * with. `kind` is read only by the touch-exploration, provider and task callbacks, to pick between
 * two branches. The other overrides ignore it. No state is kept besides the two constructor
 * values.
 */
package app.support

import android.util.Log
import android.view.Display
import android.view.View
import androidx.compose.ui.graphics.hcrh1_2
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.internal.bzgqzul_2
import com.google.android.material.internal.irxl6o_2
import com.google.android.material.internal.yparuds
import com.google.android.material.search.SearchBar
import com.google.android.material.search.SearchView
import crash.ComponentProxy
import crash.CrashComponent
import deferred.Provider
import deferred.ProviderHandler
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import logging.LogObserver
import metrics.ReportMetrics
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util
import progress.ProgressSource
import progress.ProgressTracker
import reports.ReportExecutors
import reports.StoredReport
import search.SearchQuery
import sessions.SessionEvent
import sessions.SessionEvents
import transport.Transformer

/** Shared callback holder; [kind] picks the behaviour of the callbacks that serve several uses. */
class CallbackAdapter(val target: Any?, val kind: Int) : Scorer, AccessibilityViewCommand, AccessibilityManagerCompat.TouchExplorationStateChangeListener, irxl6o_2, ProviderHandler, Continuation<Any?, Any?>, Transformer, EventListener.Factory {

    /**
     * Any argument that is not a SessionEvent fails the cast with ClassCastException before
     * encoding starts.
     */
    public override fun apply(traceContext: Any?) : ByteArray {
        return SessionEvents.SESSION_EVENT_ENCODER.encode(traceContext as SessionEvent).toByteArray(kotlin.text.pa0afl8_2.pa0afl8)
    }

    /**
     * Each new call gets the same target listener passed through Util.pa0afl8 along with that
     * call.
     */
    public override fun create(call: Call) : EventListener {
        return Util.pa0afl8(target as EventListener, call)
    }

    public fun updateFrameInterval(display: Display?) : Unit {
        val metrics : ReportMetrics = target as ReportMetrics
        if (display != null) {
            val f : Float = display.refreshRate
            // Multiplying before dividing keeps integer precision: at 60 Hz the interval is 1e9 /
            // 60 = 16666666 ns, and the jank threshold is 16666666 * 80 / 100 = 13333332 ns.
            metrics.frameIntervalNanos = (1e9 / f).toLong()
            metrics.jankThresholdNanos = metrics.frameIntervalNanos * 80 / 100
        } else {
            LogObserver.getInstance()
            // Without a display both intervals fall back to the "unset" marker value
            metrics.frameIntervalNanos = -9223372036854775807L
            metrics.jankThresholdNanos = -9223372036854775807L
        }
    }

    /**
     * Scores 1 only when the failure's slotId equals the query name or its flattened component
     * name and matches(self, false) gives anything but false; every other case scores 0, which the
     * descending score order in MultiComparator puts last.
     */
    override fun getScore(item: Any?) : Int {
        val self : SearchQuery = target as SearchQuery
        val ad : LoadFailure = item as LoadFailure
        return if (ad.slotId.equals(self.name) || ad.slotId.equals(TabContentLambda.getFlattenedComponentName(self))) {
            val score = if (ad.matches(self, false) != false) 1 else 0
            score
        } else {
            0
        }
    }

    /**
     * t1 is the total and t2 the bytes loaded so far, e.g. t1 = 200 and t2 = 50 give a percent of
     * 25.0.
     */
    fun updateProgress(t1 : Long, t2 : Long) {
        val listener = (target as ProgressSource).listener
        if (listener == null) {
            return
        }
        var speed : Float
        // A total of -1 or 0 means the percent is unknown and is reported as -1, instead of an
        // infinite or NaN value from dividing by zero.
        if ((t1 == -1L) || (t1 == 0L)) {
            speed = -1f
        } else {
            speed = t2 * 100.0f / t1
        }
        val tracker = listener as ProgressTracker
        tracker.progress.bytesLoaded = t2
        tracker.progress.percent = speed
        // The message is sent only when the total changes, and it carries the 64-bit total split
        // into high and low ints: 5000000000 becomes 1 and 705032704.
        if (t1 != tracker.total) {
            tracker.total = t1
            if (tracker.handler != null) {
                tracker.handler.obtainMessage(10, (t1 ushr 32).toInt(), t1.toInt(), tracker).sendToTarget()
            }
        }
    }

    public override fun perform(host: View, args: AccessibilityViewCommand.CommandArguments?) : Boolean {
        // The command arguments are ignored, and the result comes entirely from the drag handle.
        return (target as BottomSheetDragHandleView).exbt3ah()
    }

    public override fun sjvjk(view1: View, view2: WindowInsetsCompat, relativePadding: bzgqzul_2) : WindowInsetsCompat {
        val searchView = target as SearchView
        val isRtl : Boolean = yparuds.zalvivia(searchView.u9xtx5)
        // In right-to-left layout the two horizontal deltas swap sides, so hk5wm is added to the
        // left inset and exbt3ah to the right.
        val startPaddingDelta : Int = if (isRtl) relativePadding.hk5wm else relativePadding.exbt3ah
        val endPaddingDelta : Int = if (isRtl) relativePadding.exbt3ah else relativePadding.hk5wm
        // Only the horizontal padding adds system insets; top and bottom come straight from
        // relativePadding, and the insets are returned unchanged rather than consumed.
        searchView.u9xtx5.setPadding(view2.systemWindowInsetLeft + startPaddingDelta, relativePadding.pa0afl8, view2.systemWindowInsetRight + endPaddingDelta, relativePadding.sjvjk)
        return view2
    }

    public override fun onTouchExplorationStateChanged(enabled: Boolean) : Unit {
        when (kind) {
            9 -> (target as SearchBar).setFocusableInTouchMode(enabled)
            else -> {
                val popup : com.google.android.material.textfield.a078ftf_2 = (target as com.google.android.material.textfield.a078ftf_2)
                if (popup.pru11tg == null || popup.pru11tg.inputType != 0) {
                    return
                }
                // When touch exploration is on, the view is marked not important for accessibility
                // (2); when it is off, it is marked important (1). This only happens for a
                // non-null pru11tg whose inputType is 0.
                ViewCompat.setImportantForAccessibility(popup.sjvjk, if (enabled) 2 else 1)
            }
        }
    }

    public override fun onTaskComplete(provider: Provider) : Unit {
        when (kind) {
            12 -> {
                val duProvider = target as ComponentProxy
                Log.isLoggable("FirebaseCrashlytics", 3)
                // Publishes the provided CrashComponent through componentRef, so later readers of
                // the proxy see it.
                duProvider.componentRef.set(provider.get() as CrashComponent)
            } else -> {
                hcrh1_2.nahsb(provider.get())
                throw NullPointerException()
            }
        }
    }

    public override fun then(task: Task<Any?>) : Any? {
        when (kind) {
            14 -> {
                // A successful task deletes the stored report's file, and the result is true
                // whether or not the delete succeeded; a failed task yields false.
                if (task.isSuccessful) {
                    val report = task.result as StoredReport
                    report.reportId
                    Log.isLoggable("FirebaseCrashlytics", 3)
                    val oldFile : File = report.file
                    if (oldFile.delete()) {
                        oldFile.path
                        Log.isLoggable("FirebaseCrashlytics", 3)
                    } else {
                        oldFile.path
                    }
                    return true
                } else {
                    task.exception
                    return false
                }
            } else -> {
                val cnt : CountDownLatch = target as CountDownLatch
                val currentThread : ExecutorService = ReportExecutors.executor
                // Other kinds only release one waiter on the latch and return null.
                cnt.countDown()
                return null
            }
        }
    }
}
