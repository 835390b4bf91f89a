// Kinds of ixdanor.TaskRunnable moved out of the build (this file is on kept-out.txt): 0, 1, 3, 4
// and 8-28 run pieces of third-party SDKs (Chartboost, InMobi, ExoPlayer, Material, Firebase
// installations, ...). Kinds 2 and 5 (the paint screen's zoom animator and ColorView's replay) stand
// here as they were first; TaskRunnable.run carries them, mended.
package ixdanor

import android.webkit.WebView
import com.chartboost.sdk.impl.ec
import com.chartboost.sdk.impl.q8
import com.melnelia.color.view.ColorView
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.hk5wm
import com.inmobi.ads.InMobiAudio
import com.inmobi.ads.controllers.b
import com.inmobi.media.a7
import com.inmobi.media.ed
import com.inmobi.media.f2
import com.inmobi.media.g1
import com.inmobi.media.ja
import com.inmobi.media.k0
import gl.filter.FilterController
import gl.filter.FilterHost
import gl.filter.FilterPanel
import util.ViewUtils
import java.util.concurrent.CopyOnWriteArrayList
import player.ComponentListener
import player.PlayerController
import analytics.AnalyticsCollector
import analytics.EventCallback
import registry.Registration
import codec.CodecCallback
import worker.Worker
import delivery.PendingDelivery
import installations.InstallationManager
import persistence.RegistrationStatus
import entries.EntryBuilder
import executor.TaskExecutor
import subscription.SubscribeCallback

/**
 * Picks the work by taskId and casts target to the type that kind expects, so a target of the
 * wrong type throws ClassCastException. Kinds 6, 7 and 16 have no branch of their own, so they,
 * like any id below 0 or above 28, reach the else branch and its k0 cast. Example: taskId 2 with a
 * FilterController only sets its pendingUpdate to false.
 */
internal fun runMovedKind(target: Any, taskId: Int) {
        when (taskId) {
            0 -> (target as ec).requestLayout()
            1 -> q8.a(target as q8)
            2 -> (target as FilterController).pendingUpdate = false
            3 -> {
                // The content is detached before the panel is hidden, and both steps run on every
                // call, even when the panel is already hidden.
                val panel = target as FilterPanel
                ViewUtils.detach(panel.content)
                panel.setVisible(false)
            }
            4 -> (target as FilterHost).refresh()
            5 -> (target as ColorView).redraw()
            8 -> {
                val callback = target as SubscribeCallback
                // The action wraps the callback with the number 17 and runs on the callback's own
                // executor. That executor must be a TaskExecutor, or the cast throws.
                val action = androidx.constraintlayout.core.state.exbt3ah(callback, 17)
                (callback.executor as TaskExecutor).execute(action)
            }
            9 -> (target as PlayerController).update()
            10 -> {
                val collector = target as AnalyticsCollector
                // The event time is read once, so event 1028 and its EventCallback carry the same
                // value. The listeners are released only after the event is sent.
                val eventTime = collector.currentEventTime()
                collector.sendEvent(eventTime, 1028, EventCallback(eventTime, 2))
                collector.listeners.release()
            }
            11 -> {
                val registration = target as Registration
                // The released flag makes removal happen at most once, even if this runnable is
                // posted twice.
                if (!registration.released) {
                    // The listener is read once into a local, so the null check and the call see
                    // the same value.
                    val listener = registration.listener
                    if (listener != null) {
                        // The listener is told before the registration leaves the owner's list,
                        // while it is still findable there.
                        listener.onRemoved(registration.key)
                    }
                    registration.owner.registrations.remove(registration)
                    registration.released = true
                }
            }
            12 -> (target as com.google.android.exoplayer2.drm.exbt3ah).z282z(null)
            13 -> {
                val callback = target as CodecCallback
                // Everything below holds callback.lock, so the shutdown check, the decrement and
                // the flush cannot interleave with other code synchronized on that lock.
                synchronized(callback.lock) {
                    // After shutdown the counter is left untouched, so late flush completions are
                    // ignored.
                    if (!callback.shutDown) {
                        // The flush only completes once every pending flush has been counted down.
                        val count = --callback.pendingFlushCount
                        if (count <= 0L) {
                            // A negative count means more completions than flushes were posted;
                            // the error is stored rather than thrown, and no flush runs.
                            if (count < 0L) {
                                // The exception carries no message and is never thrown here; it is
                                // only stored in internalException.
                                val e = IllegalStateException()
                                // This nested lock is the same monitor already held; JVM monitors
                                // are reentrant, so it cannot deadlock.
                                synchronized(callback.lock) {
                                    callback.internalException = e
                                }
                            } else {
                                callback.flushInternal()
                            }
                        }
                    }
                }
            }
            14 -> (target as Worker).start()
            15 -> {
                val view = target as SphericalGLSurfaceView
                // Both fields are read into locals first, so the releases below use the values
                // that were present when the run began.
                val surface = view.eps8t91
                // Every listener's player drops its video output before the surface it may be
                // drawing to is released below.
                if (surface != null) {
                    // The list is cast to CopyOnWriteArrayList, whose iteration works on a
                    // snapshot, so listeners added or removed meanwhile do not disturb the loop.
                    for (listener in view.pnhyfyng as CopyOnWriteArrayList<ComponentListener>) {
                        listener.player.setVideoOutput(null)
                    }
                }
                val surfaceTexture = view.u9xtx5
                // The texture is released before the surface; either one may be null and is then
                // skipped.
                surfaceTexture?.release()
                surface?.release()
                // Clearing both fields means a second run finds nulls and does nothing.
                view.u9xtx5 = null
                view.eps8t91 = null
            }
            17 -> {
                val delivery = target as PendingDelivery
                val handler = delivery.handler
                // With no handler, the delivery is dropped without error.
                if (handler != null) {
                    handler.deliver(delivery.request, delivery.response, true)
                }
            }
            18 -> {
                val tracker = target as com.android.billingclient.api.mec03odu_2
                // The flag is cleared before the settle check so any call made below sees it
                // cleared.
                tracker.hk5wm = false
                // The behaviour is read from the tracker's z282z field and cast, so any other
                // value there throws.
                val behavior = tracker.z282z as SideSheetBehavior<*>
                val dragHelper = behavior.nahsb
                // The first branch runs only while the drag helper reports it is still settling;
                // otherwise state 2 takes the second branch.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    tracker.pa0afl8(tracker.pa0afl8)
                } else if (behavior.eps8t91 == 2) {
                    behavior.pru11tg(tracker.pa0afl8)
                }
            }
            19 -> (target as hk5wm).furhn(true)
            20 -> {
                val delegate = target as com.google.android.material.textfield.a078ftf_2
                // The popup state is read once so both the call and the stored field get the same
                // value.
                val popupShowing = delegate.pru11tg.isPopupShowing
                delegate.furhn(popupShowing)
                delegate.g12ouph = popupShowing
            }
            21 -> {
                val manager = target as InstallationManager
                val entry = synchronized(InstallationManager.LOCK) {
                    val app = manager.app
                    // This check runs under the class-wide lock, before any store access.
                    app.checkNotDeleted()
                    // The file lock may be null; it is released only in finally, so an exception
                    // from the store still unlocks it.
                    val fileLock = com.google.android.material.appbar.a078ftf_2.exbt3ah(app.context)
                    try {
                        // current starts as the entry read from the store and is replaced only
                        // when an id is generated.
                        var current = manager.store.g12ouph()
                        val status = current.status
                        // An id is generated only for these two statuses; any other entry is
                        // returned and cached unchanged.
                        if (status == RegistrationStatus.NOT_GENERATED || status == RegistrationStatus.ATTEMPT_MIGRATION) {
                            // createId receives the whole current entry. The builder starts from
                            // that entry, and only its id and status are set.
                            val id = manager.createId(current)
                            val store = manager.store
                            val entryBuilder = EntryBuilder(current)
                            entryBuilder.id = id
                            entryBuilder.setStatus(RegistrationStatus.UNREGISTERED)
                            current = entryBuilder.build()
                            // The new entry is written to the store while both the class lock and
                            // the file lock are still held.
                            store.a078ftf(current)
                        }
                        current
                    } finally {
                        fileLock?.idp7()
                    }
                }
                // The cache update and follow-up task run outside the class lock, using the entry
                // read or written inside it.
                manager.updateCache(entry)
                // The follow-up runnable is built from 7, the manager and false. It goes to the
                // manager's executor only after the cache holds the entry.
                manager.executor.execute(com.applovin.exoplayer2.b.sjvjk_2(7, manager, false))
            }
            // Kinds 22 to 28 and the else branch each hand the cast target to a single static call
            // and do nothing more.
            22 -> InMobiAudio.a(target as InMobiAudio)
            23 -> b.a(target as b)
            24 -> a7.a(target as a7)
            25 -> ed.a(target as ed)
            26 -> f2.b.a.a(target as WebView)
            27 -> g1.a(target as g1)
            28 -> ja.a(target as ja)
            else -> k0.c.a(target as k0)
        }
}
