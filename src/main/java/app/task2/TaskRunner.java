/*
 * Packs one deferred action into a Runnable: the constructor stores an integer selector and two
 * untyped objects, and run() casts those objects to the types the selector needs and performs that
 * action. The actions include updating a media source after its output is known, sending player
 * and analytics events, swapping a video surface, and showing a date-format error on a text field.
 * Others complete a future, set a provider once, feed a lazily built set, or run work under thread
 * settings. The remaining kinds forward their two objects to static methods of ad-library classes.
 * Nothing is checked at construction, so a kind paired with wrong objects fails with
 * ClassCastException only when run() executes.
 */
package app.task2;

import android.content.Context;
import android.database.SQLException;
import android.graphics.SurfaceTexture;
import android.os.StrictMode;
import android.util.Log;
import android.view.Surface;
import android.widget.RelativeLayout;

import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.google.android.material.R$string;
import com.google.android.material.datepicker.b6stqx_2;
import com.google.android.material.datepicker.pru11tg_2;
import com.google.android.material.textfield.TextInputLayout;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.controllers.a;
import com.inmobi.ads.controllers.a$e;
import com.inmobi.ads.controllers.b;
import com.inmobi.ads.controllers.e;
import com.inmobi.media.bc;
import com.inmobi.media.c5;
import com.inmobi.media.d2;
import com.inmobi.media.f2;
import com.inmobi.media.i7;
import com.inmobi.media.la;
import com.inmobi.media.p7;
import com.inmobi.media.sb;
import com.inmobi.media.yc;

import analytics.AnalyticsCollector;
import analytics.AnalyticsErrorEvent;
import analytics.AnalyticsStringEvent;
import analytics.EventTime;

import app.di.FlagMatchEvent;
import app.di.GalleryItemCard;
import app.di.GlLayer;

import callback.StateCallback;

import components.LazySet;
import components.OptionalProvider;

import concurrent.CallbackFuture;
import concurrent.ThreadConfig;

import futures.FutureHolder;

import graphics.ColorTable;

import inject.DeferredHandler;
import inject.Provider;

import overlay.GLOverlayBase;
import overlay.OverlayFlags;

import palette.PaletteDefaults;

import player.PlayerComponentListener;
import player.PlayerImpl;

import priority.Priority;

import sending.ForcedSendTask;
import sending.LogTags;

import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import video.VideoEventDispatcher;
import video.VideoSize;

import kotlin.jvm.functions.Function0;

import source.SelectionEvent;

import org.json.JSONObject;

import media.seek.RenderListener;
import media.seek.VisibilityReset;

/**
 * Runs one of several deferred actions, chosen by {@code kind}, on a target and an argument.
 */
public final class TaskRunner implements Runnable {
    /**
     * Selects the branch in run(); a value without a case of its own goes to the default branch.
     */
    public final int kind;
    /**
     * Receiver of the action; run() casts it to the type the chosen kind expects, so a mismatch
     * surfaces as ClassCastException at run time, not here.
     */
    public final Object target;
    /**
     * Second input to the action, cast in run() like target; kind 26 passes it on uncast.
     */
    public final Object argument;

    /**
     * Stores the three values as given, without validation; running the same instance again
     * repeats its action.
     */
    public TaskRunner(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Each branch reads its inputs, acts once and leaves run(); none falls through into the
        // next case.
        switch (kind) {
            case 0: {
                final DownloadBinding binding = (DownloadBinding) target;
                // Hands the service passed as argument the downloads list reached through the
                // binding's manager.
                DownloadService._access$300((DownloadService) argument, binding.manager.downloads);
                return;
            }
            case 1: {
                SelectionEvent playbackEvent = (SelectionEvent) target;
                RenderListener playerOutput = (RenderListener) argument;
                // Without stream metadata the output itself becomes the seek map; otherwise a new
                // VisibilityReset is built from the same constant that the live check below
                // compares the duration with.
                playbackEvent.seekMap = (playbackEvent.streamMetadata == null) ? playerOutput : new VisibilityReset(-9223372036854775807L);
                final long duration = playerOutput.getDurationUs();
                playbackEvent.durationUs = duration;
                // Live only when the length is not known and the output reports exactly that
                // constant as its duration; a known length gives false whatever the duration. The
                // duration is read from the output a second time here.
                playbackEvent.live = (!playbackEvent.lengthKnown && playerOutput.getDurationUs() == -9223372036854775807L);

                // Live sources get 7, all others 1.
                playbackEvent.dataType = (playbackEvent.live ? 7 : 1);

                // The listener receives the stored duration, the output's seekability and the live
                // flag before preparation can finish.
                playbackEvent.listener.onSourceInfoRefreshed(playbackEvent.durationUs,
                        playerOutput.isSeekable(), playbackEvent.live);

                // Preparation is finished at most once here; an already prepared source only gets
                // the refreshed info above.
                if (!playbackEvent.prepared) {
                    playbackEvent.maybeFinishPrepare();
                }
                return;
            }
            case 2: {
                final ColorTable colorTable = (ColorTable) target;
                androidx.compose.ui.graphics.hcrh1_2.nahsb(colorTable.colors);
                int defaultIndex = PaletteDefaults.defaultIndex;
                throw null;
            }
            case 3: {
                int state = 0;
                final GLOverlayBase overlay = (GLOverlayBase) target;
                final StateCallback stateCallback = (StateCallback) argument;
                // Only the state read is guarded by the overlay's lock.
                synchronized (overlay.lock) {
                    state = overlay.currentState;
                }
                // The callback runs after the lock is released, so it does not hold the lock while
                // it runs, and the value it gets may already be outdated.
                stateCallback.onStateChanged(state);
                return;
            }
            case 4: {
                final VideoEventDispatcher opaqueAd = (VideoEventDispatcher) target;
                final String adClickThroughUrl = (String) argument;
                int flags = OverlayFlags.defaultFlags;
                final AnalyticsCollector collector = (AnalyticsCollector) ((PlayerComponentListener) opaqueAd.listener).player.analyticsCollector;
                // A fresh event time is taken per event and is placed both in the send call and
                // inside the event object, so the two match.
                final EventTime eventTime = collector.generateEventTime();
                collector.sendEvent(eventTime, 1019, new AnalyticsStringEvent(eventTime, adClickThroughUrl, 0));
                return;
            }
            case 5: {
                final VideoEventDispatcher opaqueAd2 = (VideoEventDispatcher) target;
                final VideoSize opaqueAdCallback = (VideoSize) argument;
                int flags = OverlayFlags.defaultFlags;
                final PlayerImpl player = ((PlayerComponentListener) opaqueAd2.listener).player;
                // The video size is wrapped with the value 27 and dispatched to the player's
                // listeners under event 25.
                final androidx.constraintlayout.core.state.exbt3ah sizeEvent = new androidx.constraintlayout.core.state.exbt3ah(opaqueAdCallback,
                        27);
                player.listeners.sendEvent(25, sizeEvent);
                return;
            }
            case 6: {
                final VideoEventDispatcher opaqueAd3 = (VideoEventDispatcher) target;
                final Exception error = (Exception) argument;
                int flags = OverlayFlags.defaultFlags;
                final AnalyticsCollector collector = (AnalyticsCollector) ((PlayerComponentListener) opaqueAd3.listener).player.analyticsCollector;
                // Same pattern as the string event above, but the event carries the exception
                // passed as argument.
                final EventTime eventTime = collector.generateEventTime();
                collector.sendEvent(eventTime, 1030, new AnalyticsErrorEvent(eventTime, error, 0));
                return;
            }
            case 7: {
                final SphericalGLSurfaceView sphericalGLSurfaceView = (SphericalGLSurfaceView) target;
                final SurfaceTexture surfaceTexture = (SurfaceTexture) argument;
                final SurfaceTexture oldTexture = sphericalGLSurfaceView.u9xtx5;
                final Surface oldSurface = sphericalGLSurfaceView.eps8t91;
                // A new Surface is built over the incoming texture before any field changes, so
                // the old pair can still be released afterwards.
                final Surface newSurface = new Surface(surfaceTexture);
                // The new texture and surface are stored before players switch, so the next swap
                // finds them as the old pair to release.
                sphericalGLSurfaceView.u9xtx5 = surfaceTexture;
                sphericalGLSurfaceView.eps8t91 = newSurface;
                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
                // meanwhile cause no ConcurrentModificationException and are not seen in this
                // pass.
                final Iterator<PlayerComponentListener> iterator =
                        ((CopyOnWriteArrayList<PlayerComponentListener>) sphericalGLSurfaceView.pnhyfyng).iterator();
                while (iterator.hasNext()) {
                    iterator.next().player.setVideoSurface(newSurface);
                }
                // Old resources are released only after every listed player has been moved to the
                // new surface; either may be null on the first swap and is then skipped.
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                return;
            }
            case 8: {
                final pru11tg_2 watcher = (pru11tg_2) target;
                final String formatPattern = (String) argument;
                final TextInputLayout textLayout = watcher.pnhyfyng;
                final Context context = textLayout.getContext();
                // The error text has three lines: the invalid-format message, the pattern to use,
                // and an example.
                final String invalidFormat = context.getString(R$string.mtrl_picker_invalid_format);
                // Spaces in the pattern become U+00A0 non-breaking spaces, so the pattern is not
                // split across wrapped lines.
                final String useLine = String.format(context.getString(R$string.mtrl_picker_invalid_format_use),
                        formatPattern.replace(' ', (char) 160));
                final String exampleFormat = context.getString(R$string.mtrl_picker_invalid_format_example);
                // The example date comes from b6stqx_2.hcrh1() and is formatted with the watcher's
                // vrq8f0ry, again with spaces made non-breaking.
                final Date time = new Date(b6stqx_2.hcrh1().getTimeInMillis());
                final StringBuilder sb = new StringBuilder();
                sb.append(invalidFormat).append("\n").append(useLine).append("\n")
                        .append(String.format(exampleFormat, new Object[]{watcher.vrq8f0ry.format(time).replace(' ', (char) 160)}));
                textLayout.setError(sb.toString());
                // Runs only after the error text is set on the layout.
                watcher.exbt3ah();
                return;
            }
            case 9: {
                final OptionalProvider optionalProvider = (OptionalProvider) target;
                final Provider provider = (Provider) argument;
                // Allows a single provide: the first call finds the EMPTY sentinel and proceeds; a
                // second sees the stored provider and throws.
                if (optionalProvider.delegate != OptionalProvider.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                final DeferredHandler handler;
                // Taking the handler, clearing it and storing the provider happen together under
                // the object's lock.
                synchronized (optionalProvider) {
                    handler = optionalProvider.handler;
                    optionalProvider.handler = null;
                    optionalProvider.delegate = provider;
                }
                // The handler is called outside the lock with the provider just stored.
                handler.handle(provider);
                return;
            }
            case 10: {
                final LazySet lazySet = (LazySet) target;
                final Provider provider = (Provider) argument;
                // Check and insert share one lock, so a provider cannot slip in between the null
                // test and the add. Once the set exists, the provider's value is fetched
                // immediately while the lock is held; until then the provider is queued.
                synchronized (lazySet) {
                    if (lazySet.actualSet != null) {
                        lazySet.actualSet.add(provider.get());
                    } else {
                        lazySet.providers.add(provider);
                    }
                }
                return;
            }
            case 12: {
                final ThreadConfig config = (ThreadConfig) target;
                final Runnable runnable = (Runnable) argument;
                // Both settings apply to the calling thread, so this must run on the thread meant
                // to do the work, and they remain after the runnable returns.
                android.os.Process.setThreadPriority(config.threadPriority);
                final StrictMode.ThreadPolicy policy = config.threadPolicy;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                runnable.run();
                return;
            }
            case 13: {
                final Callable callable = (Callable) target;
                final FutureHolder holder = (FutureHolder) argument;
                try {
                    // The callable's result completes the holder's future; an Exception from
                    // call() completes it exceptionally instead.
                    final Object call = callable.call();
                    final CallbackFuture future = (CallbackFuture) holder.future;
                    final int flags = CallbackFuture.flags;
                    future.set(call);
                } catch (Exception ex) {
                    final CallbackFuture future = (CallbackFuture) holder.future;
                    final int flags = CallbackFuture.flags;
                    future.setException(ex);
                }
                return;
            }
            case 14: {
                final ForcedSendTask sendTask = (ForcedSendTask) target;
                final CountDownLatch countDownLatch = (CountDownLatch) argument;
                try {
                    final GlLayer transport = sendTask.transport;
                    final Priority highest = Priority.HIGHEST;
                    // The field is already declared as GlLayer, so this test only rejects null,
                    // which takes the else branch.
                    if (transport instanceof GlLayer) {
                        final FlagMatchEvent event = transport.baseContext.withPriority(highest);
                        // Uploads an event for the transport's base context raised to the highest
                        // priority.
                        GalleryItemCard.getInstance().uploader.upload(event, 1);
                    } else if (Log.isLoggable(LogTags.tagFor("ForcedSender"), 5)) {
                        String.format("Expected instance of `TransportImpl`, got `%s`.", transport);
                    }
                } catch (SQLException ex2) {
                }
                // Runs after the upload or after an SQLException, which is swallowed, so a thread
                // waiting on the latch is released in both cases.
                countDownLatch.countDown();
                return;
            }
            case 15: {
                // Kinds 15 to 28 cast target and argument to each method's parameter types and
                // forward them; a mismatched object throws ClassCastException before the call.
                InMobiBanner.a((InMobiBanner) target, (Function0) argument);
                return;
            }
            case 16: {
                a.a((a) target, (sb) argument);
                return;
            }
            case 17: {
                a.a((a) target, (JSONObject) argument);
                return;
            }
            case 18: {
                a.a((Context) target, (a) argument);
                return;
            }
            case 19: {
                a$e.a((p7) target, (a) argument);
                return;
            }
            case 20: {
                b.a((b) target, (RelativeLayout) argument);
                return;
            }
            case 21: {
                e.hcrh1((e) target, (byte[]) argument);
                return;
            }
            case 22: {
                e.sjvjk((e) target, (com.inmobi.ads.AdMetaInfo) argument);
                return;
            }
            case 23: {
                e.hk5wm((e) target, (com.inmobi.ads.banner.a) argument);
                return;
            }
            case 24: {
                e.mec03odu((e) target, (sb) argument);
                return;
            }
            case 25: {
                e.pa0afl8((e) target, (String) argument);
                return;
            }
            case 26: {
                bc.a((bc) target, argument);
                return;
            }
            case 27: {
                f2.a((d2) target, (c5) argument);
                return;
            }
            case 28: {
                i7.a((i7) target, (yc) argument);
                return;
            }
            // Every kind without its own case, such as 11 or a negative value, lands here and
            // needs an la target and a String argument.
            default: {
                la.a((la) target, (String) argument);
            }
        }
    }
}
