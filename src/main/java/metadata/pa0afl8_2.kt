/*
 * Packs one of many deferred actions into a single Runnable. The integer code picks the action,
 * and the two untyped objects become its arguments, cast to the types that action expects. Codes 0
 * to 22 hand the pair to a static helper. The higher codes run inline work: a render-thread
 * context handoff, finishing a scheduled job, applying a playback update to a player, delivering a
 * queued message, sending an analytics event, releasing an AudioTrack, and giving a session to a
 * manager. Instances hold only fixed fields, so all effects land on whichever thread runs them.
 */
package metadata

import android.adservices.topics.GetTopicsRequest
import android.app.Activity
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.graphics.Bitmap
import android.media.AudioTrack
import android.view.View
import android.webkit.WebView
import android.widget.ImageView

import com.applovin.impl.sdk.AppLovinError
import com.applovin.impl.sdk.aa
import com.applovin.impl.sdk.ad_2
import com.applovin.impl.sdk.ae
import com.applovin.impl.sdk.e.q
import com.applovin.impl.sdk.j
import com.applovin.impl.sdk.m
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAd
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdEventListener
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdLoadListener
import com.applovin.impl.sdk.u
import com.applovin.impl.sdk.utils.l
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.mediation.adapters.NimbusMediationAdapter
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdVideoPlaybackListener
import com.applovin.sdk.AppLovinPostbackListener
import com.chartboost.sdk.callbacks.StartCallback
import com.chartboost.sdk.events.StartError
import com.chartboost.sdk.impl.q9
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService

import platform.DialogVisibilityEffect
import platform.PlatformInfo
import audio.ConstrainProgressToParent
import melretor.ContextHolder
import metrics.AnalyticsEvent
import metrics.OverlayPass
import common.AppHolder
import common.SessionReference
import app.frame.GLRenderThread
import glview.PostingContextListener

import player.AudioEventSource
import player.ConstrainSpinnerBelowBar
import player.LoadingEvent
import player.MediaTimeline
import player.PlayerController
import player.PlaylistMediaTimeline
import player.QueuedMessage
import player.SourceSnapshot
import player.TrackFormat
import player.VisibilityReset

import palette.ColorTable

import analytics.track.OpenGate

import java.lang.ref.WeakReference
import java.util.Arrays

/**
 * The three fields are fixed at construction. A cast to a nullable type lets null through, while
 * an object of the wrong type throws ClassCastException only when run is called.
 */
class pa0afl8_2(@JvmField val pnhyfyng: Int, @JvmField val u4lz: Any?, @JvmField val vrq8f0ry: Any?) : Runnable {

    override fun run() {
        val pnhyfyng = this.pnhyfyng
        when (pnhyfyng) {
            // Cases 0 to 22 only forward the cast pair, and any null handling is left to the
            // called helper.
            0 -> b.zalvivia(u4lz as b?, vrq8f0ry as String?)
            1 -> aa.exbt3ah(u4lz as aa?, vrq8f0ry as GetTopicsRequest?)
            2 -> ad_2.pa0afl8(u4lz as ad_2?, vrq8f0ry as WeakReference<*>?)
            3 -> ae.exbt3ah(u4lz as ae?, vrq8f0ry as WebView?)
            4 -> ae.hk5wm(u4lz as ae?, vrq8f0ry as String?)
            5 -> q.exbt3ah(u4lz as q?, vrq8f0ry as Runnable?)
            6 -> j.hk5wm(u4lz as j?, vrq8f0ry as View?)
            7 -> m.exbt3ah(u4lz as m?, vrq8f0ry as Activity?)
            8 -> m.sjvjk(u4lz as m?, vrq8f0ry as String?)
            9 -> com.applovin.impl.sdk.nativeAd.e.exbt3ah(
                u4lz as com.applovin.impl.sdk.nativeAd.e?,
                vrq8f0ry as AppLovinNativeAdImpl?
            )
            10 -> u.exbt3ah(u4lz as u?, vrq8f0ry as Long?)
            11 -> com.applovin.impl.sdk.utils.f.exbt3ah(
                u4lz as com.applovin.impl.sdk.utils.f?,
                vrq8f0ry as Runnable?
            )
            12 -> l.exbt3ah(u4lz as ImageView?, vrq8f0ry as Bitmap?)
            13 -> com.applovin.impl.sdk.utils.m.bcl60e(
                u4lz as AppLovinAdVideoPlaybackListener?,
                vrq8f0ry as AppLovinAd?
            )
            14 -> com.applovin.impl.sdk.utils.m.pa0afl8(u4lz as AppLovinAdClickListener?, vrq8f0ry as AppLovinAd?)
            15 -> com.applovin.impl.sdk.utils.m.ha8zb(
                u4lz as AppLovinNativeAdEventListener?,
                vrq8f0ry as AppLovinNativeAd?
            )

            16 -> com.applovin.impl.sdk.utils.m.furhn(u4lz as AppLovinAdDisplayListener?, vrq8f0ry as String?)
            17 -> com.applovin.impl.sdk.utils.m.ov9k6j(u4lz as AppLovinPostbackListener?, vrq8f0ry as String?)
            18 -> com.applovin.impl.sdk.utils.m.xk4fi45(
                u4lz as AppLovinNativeAdLoadListener?,
                vrq8f0ry as AppLovinError?
            )
            19 -> com.applovin.impl.sdk.utils.u.exbt3ah(u4lz as Context?, vrq8f0ry as String?)
            20 -> AppLovinAdapterAdViewListener.exbt3ah(
                u4lz as AppLovinAdapterAdViewListener?,
                vrq8f0ry as AppLovinAd?
            )

            21 -> NimbusMediationAdapter.NimbusAdapterAdViewListener.exbt3ah(
                u4lz as NimbusMediationAdapter.NimbusAdapterAdViewListener?,
                vrq8f0ry as AppLovinAd?
            )

            22 -> q9.a(u4lz as StartCallback?, vrq8f0ry as StartError?)
            23 -> {
                val renderThread = u4lz as GLRenderThread
                val holder = vrq8f0ry as ContextHolder?
                val contextListener = renderThread.contextListener
                if (contextListener != null) {
                    val postingListener = contextListener as PostingContextListener
                    // A new code-23 runnable is built with the listener's target as its first
                    // object and the same holder. It is posted to the listener's handler rather
                    // than run here, so the work goes on on that handler's thread. A null first
                    // object fails the non-null cast.
                    val next = pa0afl8_2(23, postingListener.target, holder)
                    postingListener.handler.post(next)
                }
            }
            24 -> {
                val service: JobService = u4lz as JobInfoSchedulerService
                val params = vrq8f0ry as JobParameters?
                JobInfoSchedulerService.pnhyfyng
                // Passing false to jobFinished tells JobService not to reschedule the job.
                service.jobFinished(params, false)
            }

            25 -> {
                val player = u4lz as PlayerController
                val update = vrq8f0ry as ConstrainSpinnerBelowBar
                var positionDiscontinuity = true
                // Each update subtracts the acks it covers, and its state is applied only once the
                // count reaches zero. Until then, only the discontinuity flag and the reasons
                // build up on the player.
                player.pendingOperationAcks -= update.operationAcks
                val pendingAcks = player.pendingOperationAcks
                if (update.positionDiscontinuity) {
                    // While acks are still pending, the latest reason overwrites earlier ones.
                    player.pendingDiscontinuityReason = update.discontinuityReason
                    player.pendingDiscontinuity = true
                }
                if (update.hasPlayWhenReadyReason) {
                    player.pendingPlayWhenReadyReason = update.playWhenReadyReason
                }
                if (pendingAcks == 0) {
                    val newTimeline = update.playbackState.timeline
                    // Only a change from a non-empty timeline to an empty one resets the masking
                    // index to -1 and the masking position to 0.
                    if (!player.playbackState.timeline.isEmpty() && newTimeline.isEmpty()) {
                        player.maskingWindowIndex = -1
                        player.maskingPositionMs = 0L
                    }
                    if (!newTimeline.isEmpty()) {
                        // A non-empty timeline must be a PlaylistMediaTimeline whose child count
                        // equals the number of source snapshots, or checkState fails. Snapshot i
                        // then takes child timeline i.
                        val timelines = Arrays.asList(*(newTimeline as PlaylistMediaTimeline).childTimelines)
                        AppHolder.checkState(timelines.size == player.sourceSnapshots.size)
                        for (i in 0 until timelines.size) {
                            (player.sourceSnapshots[i] as SourceSnapshot).timeline = timelines[i] as MediaTimeline
                        }
                    }
                    val pendingDiscontinuity = player.pendingDiscontinuity
                    // Marker for "no position set"
                    var discontinuityPositionUs = -9223372036854775807L
                    if (pendingDiscontinuity) {
                        // A pending discontinuity that lands on the same period at the player's
                        // current position is dropped, because the position did not move.
                        if (update.playbackState.periodId.equals(player.playbackState.periodId)
                            && update.playbackState.startPositionUs == player.playbackState.positionUs
                        ) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            if (!newTimeline.isEmpty() && !update.playbackState.periodId.isAd()) {
                                val newState = update.playbackState
                                val periodId = newState.periodId
                                val startPositionUs = newState.startPositionUs
                                val periodUid = periodId.periodUid
                                val period = player.period
                                newTimeline.getPeriodByUid(periodUid, period)
                                // For a content period, the position is made window-relative. For
                                // example, a start of 5_000_000 us in a period whose
                                // positionInWindowUs is 1_000_000 gives 6_000_000 us. The player's
                                // period object is reused and overwritten by getPeriodByUid.
                                discontinuityPositionUs = startPositionUs + period.positionInWindowUs
                            } else {
                                // Ad periods and empty timelines report the raw start position.
                                discontinuityPositionUs = update.playbackState.startPositionUs
                            }
                        }
                    } else {
                        positionDiscontinuity = false
                    }
                    // The flag is reset before updatePlaybackState, so it is already clear while
                    // that call runs.
                    player.pendingDiscontinuity = false
                    player.updatePlaybackState(
                        update.playbackState,
                        1,
                        player.pendingPlayWhenReadyReason,
                        positionDiscontinuity,
                        player.pendingDiscontinuityReason,
                        discontinuityPositionUs
                    )
                }
            }

            26 -> {
                u4lz as LoadingEvent
                val message = vrq8f0ry as QueuedMessage
                // Only VisibilityReset is caught; any other exception leaves run unchanged.
                try {
                    // A message cancelled before this runs is not delivered; the flag is read under
                    // the message's monitor.
                    if (synchronized(message) { message.isCanceled }) return
                    try {
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        // Marking happens in finally, so the message counts as processed even when
                        // the handler throws.
                        message.markAsProcessed(true)
                    }
                } catch (e: VisibilityReset) {
                    DialogVisibilityEffect.logError("Unexpected error delivering message on external thread.", e)
                    // The error is logged and then rethrown wrapped, so it still ends this run.
                    throw RuntimeException(e)
                }
            }

            27 -> {
                val marker = (u4lz as ColorTable)
                val tag = vrq8f0ry as String?
                val eventSource = marker.source as AudioEventSource
                PlatformInfo.sdkInt
                val collector = eventSource.dispatcher.listener as OverlayPass
                // The snapshot is taken once and used both as the send target and inside the
                // event.
                val snapshot = collector.currentEventSnapshot()
                collector.sendEvent(snapshot, 1012, AnalyticsEvent(snapshot, tag, 1))
            }

            28 -> {
                val audioTrack = u4lz as AudioTrack
                val gate = vrq8f0ry as OpenGate
                ConstrainProgressToParent.releaseLock
                try {
                    // flush runs before release. The finally block opens the gate even if either
                    // call throws, so nothing waiting on the gate is left blocked.
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    gate.open()
                    synchronized(ConstrainProgressToParent.releaseLock) {
                        // The decrement and the shutdown share the lock, so only the release that
                        // brings the count to zero shuts the executor down and clears the field.
                        if (--ConstrainProgressToParent.pendingReleaseCount == 0) {
                            ConstrainProgressToParent.releaseExecutor.shutdown()
                            ConstrainProgressToParent.releaseExecutor = null
                        }
                    }
                }
            }

            else -> {
                val sessionRef = u4lz as SessionReference
                val format = vrq8f0ry as TrackFormat?
                val manager = sessionRef.manager
                // A session is created only when manager.zx0lhoif is non-zero and the reference is
                // not released; otherwise this case does nothing. furhn must be non-null here, or
                // !! throws NullPointerException.
                if (manager.zx0lhoif != 0 && !sessionRef.isReleased) {
                    val looper = manager.furhn!!
                    sessionRef.session = manager.hcrh1(looper, sessionRef.dispatcher, format, false)
                    // The reference is added to manager.idp7 only after its session field has been
                    // set.
                    manager.idp7.add(sessionRef)
                }
            }
        }
    }
}
