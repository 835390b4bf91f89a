/*
 * Bundles many unrelated deferred jobs into one Runnable, where the integer taskType picks a
 * branch in run() and target and payload hold the two objects that branch works on. Some
 * constructors take the type explicitly; others fix it (3, 12, 23) and build the payload
 * themselves. The branches cover storing super properties, NTP clock calibration, frame-callback
 * polling, future timeouts and completion forwarding, content and media metadata reporting,
 * coroutine resumption and a bounded dispatcher's worker loop. toString describes types 13 and 14
 * and falls back to Object's form for every other type. Any taskType without a case in run(),
 * including 23, reaches the post-publishing default branch.
 */
package cn.thinkingdata.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Choreographer;
import android.view.View;
import android.webkit.WebView;

import app.common.Constants;
import utils.DebugModeException;
import utils.NtpClient;
import utils.NtpTimeCalibrator;
import utils.PropertyValidator;
import content.ContentScanResult;
import handler.BitmapDecoder;
import scheduling.LimitedDispatcher;
import zalvivia.OptStateManager;
import zalvivia.PersistKey;

import cn.thinkingdata.core.utils.TDLog;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzals;
import com.google.android.gms.internal.ads.zzamg;
import com.google.android.gms.internal.ads.zzavl;
import com.google.android.gms.internal.ads.zzavv;
import com.google.android.gms.internal.ads.zzbca;
import com.google.android.gms.internal.ads.zzbci;
import com.google.android.gms.internal.ads.zzbrn;
import com.google.android.gms.internal.ads.zzcat;
import com.google.android.gms.internal.ads.zzccg;
import com.google.android.gms.internal.ads.zzcch;
import com.google.android.gms.internal.ads.zzfll;
import com.google.android.gms.internal.ads.zzfsp;
import com.google.android.gms.internal.ads.zzfsq;
import com.google.android.gms.internal.ads.zzfzp;
import com.google.android.gms.internal.ads.zzfzt;
import com.google.android.gms.internal.ads.zzgav;
import com.google.android.gms.internal.ads.zzgaw;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.measurement.internal.zziq;
import com.google.android.gms.measurement.internal.zzmh;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import org.json.JSONObject;

public final class MultiTaskRunnable implements Runnable {

    /**
     * Selects the branch in run() and toString(); it is fixed at construction, so an instance
     * always performs the same kind of work.
     */
    public final int taskType;
    public final Object target;
    /**
     * Not final because the type 21 loop swaps in each next task before redispatching this same
     * instance.
     */
    public Object payload;

    /**
     * The argument order differs from the (payload, target, taskType) constructor below; both only
     * store the three values.
     */
    public MultiTaskRunnable(int taskType, Object target, Object payload) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Type 12 keeps the task as target and takes its sjvjk field as payload, which run() later
     * casts to WebView and destroys.
     */
    public MultiTaskRunnable(zzfll task) {
        this.taskType = 12;
        this.target = task;
        this.payload = task.sjvjk;
    }

    public MultiTaskRunnable(Object payload, Object target, int taskType) {
        this.taskType = taskType;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public String toString() {
        // Type 13 hands the target to the zzfsq helper; type 14 links one ValueHolder carrying the
        // target onto the helper's holder chain so it appears in the output.
        int taskType = this.taskType;
        Object target = this.target;
        switch (taskType) {
            case 13: {
                zzfsp stringHelper = zzfsq.zza(this);
                stringHelper.zza((zzfzp) target);
                return stringHelper.toString();
            }
            case 14: {
                strings.ToStringHelper stringHelper = new strings.ToStringHelper(this.getClass().getSimpleName(), 0);
                com.google.android.gms.measurement.internal.exbt3ah registration = (com.google.android.gms.measurement.internal.exbt3ah) target;
                // The new holder becomes both the old tail's next and the new tail, which keeps
                // the chain appendable; its value is set after linking.
                holders.ValueHolder valueHolder = new holders.ValueHolder((Object) null);
                ((holders.ValueHolder) stringHelper.holderTail).next = valueHolder;
                stringHelper.holderTail = valueHolder;
                valueHolder.value = registration;
                return stringHelper.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Type 23 has no case in run(), so it reaches the default branch, which takes pending posts
     * from this freshly built queue payload.
     */
    public MultiTaskRunnable(posting.PostPublisher publisher) {
        this.taskType = 23;
        this.target = publisher;
        this.payload = new com.google.android.material.appbar.a078ftf_2(27, null);
    }

    /**
     * Each calibration instance owns a fresh NtpClient, whose offset field case 3 fills.
     */
    public MultiTaskRunnable(NtpTimeCalibrator calibrator) {
        this.taskType = 3;
        this.target = calibrator;
        this.payload = new NtpClient();
    }

    @Override
    public final void run() {

        int taskType = this.taskType;
        Object target = this.target;
        switch (taskType) {
            case 0: {
                // Persists new super properties; null or invalid input is rejected before the lock
                // is taken.
                OptStateManager mStorage = ((ThinkingAnalyticsSDK) target).mStorageManager;
                JSONObject properties = (JSONObject) this.payload;
                TimeZone defaultTimeZone = ((ThinkingAnalyticsSDK) target).mConfig.getDefaultTimeZone();
                boolean shouldThrowException = ((ThinkingAnalyticsSDK) target).mConfig.shouldThrowException();
                // getClass() makes a null storage manager fail with NullPointerException here,
                // outside the try below.
                mStorage.getClass();
                try {
                    if (properties == null || !PropertyValidator.isValid(properties)) {
                        // When exception throwing is configured, a DebugModeException is raised;
                        // otherwise rejected input is a silent no-op.
                        if (shouldThrowException) {
                            throw new DebugModeException("Set super properties failed. Please refer to the SDK debug log for details.");
                        }
                        return;
                    }
                    // Read, merge and write-back all happen under lockC, so updates that go
                    // through this lock cannot interleave and lose each other's keys.
                    synchronized (mStorage.lockC) {
                        PersistKey persistKey = PersistKey.SUPER_PROPERTIES;
                        JSONObject superProperties = (JSONObject) mStorage.storage.getValue(persistKey);
                        Constants.mergeProperties(properties, superProperties, defaultTimeZone);
                        mStorage.storage.setValue(persistKey, superProperties);
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            // In-memory variant: merges valid properties into the holder's superProperties without
            // persisting them; any failure is swallowed.
            case 1: {
                try {
                    if (((JSONObject) this.payload) != null && PropertyValidator.isValid((JSONObject) this.payload)) {
                        SuperPropertyHolder holder = (SuperPropertyHolder) target;
                        JSONObject properties = (JSONObject) this.payload;
                        Constants.mergeProperties(properties, holder.superProperties, holder.mConfig.getDefaultTimeZone());
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            // Removes one super property key; a null key is ignored, and the removal locks the
            // same superProperties object.
            case 2: {
                try {
                    if (((String) this.payload) != null) {
                        synchronized (((SuperPropertyHolder) target).superProperties) {
                            ((SuperPropertyHolder) target).superProperties.remove((String) this.payload);
                        }
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            case 3: {
                // Tries each configured server in order and stops at the first one that answers;
                // if every server fails, the calibrator is left unchanged.
                NtpTimeCalibrator calibrator = (NtpTimeCalibrator) target;
                for (String host : (String[]) calibrator.ntpServers) {
                    NtpClient ntpClient = (NtpClient) this.payload;
                    ntpClient.getClass();
                    DatagramSocket datagramSocket = null;
                    boolean succeeded = false;
                    try {
                        try {
                            datagramSocket = new DatagramSocket();
                            // The 3000 ms receive timeout stops an unresponsive host from blocking
                            // the loop; the timeout throws, and the loop moves on to the next
                            // host.
                            datagramSocket.setSoTimeout(3000);
                            InetAddress address = InetAddress.getByName(host);
                            // A standard NTP packet is 48 bytes, and the request goes to UDP port
                            // 123.
                            byte[] buffer = new byte[48];
                            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, 123);
                            // NTP header: leap indicator 0, version 3, mode 3 (client)
                            buffer[0] = 27;
                            // The wall clock is stamped into the request, while elapsedRealtime
                            // measures the round trip on a monotonic clock, so a wall-clock change
                            // during the exchange cannot skew it.
                            long currentTimeMillis = System.currentTimeMillis();
                            NtpClient.writeTimeStamp(buffer, currentTimeMillis);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            datagramSocket.send(request);
                            datagramSocket.receive(new DatagramPacket(buffer, buffer.length));
                            // The local receive time is rebuilt as send time plus the measured
                            // round trip; the reply's originate, receive and transmit stamps sit
                            // at byte offsets 24, 32 and 40.
                            long responseTime = (SystemClock.elapsedRealtime() - elapsedRealtime) + currentTimeMillis;
                            long originateTime = NtpClient.readTimeStamp(buffer, 24);
                            // Example: originate 1000, server receive 1060, server transmit 1070
                            // and local response 1020 give ((1060-1000)+(1070-1020))/2 = 55, so
                            // the local clock is 55 ms behind.
                            long receiveTime = NtpClient.readTimeStamp(buffer, 32);
                            // clock offset = ((receive - originate) + (transmit - response)) / 2
                            ntpClient.offset = (NtpClient.readTimeStamp(buffer, 40) - responseTime + (receiveTime - originateTime)) / 2;
                            datagramSocket.close();
                            succeeded = true;
                        } catch (Exception ignored) {
                            if (datagramSocket != null) {
                                datagramSocket.close();
                            }
                        }
                        if (succeeded) {
                            TDLog.i("ThinkingAnalytics.NTP", "[ThinkingData] Info: Time Calibration with NTP(" + host + "), diff = " + ((NtpClient) this.payload).offset);
                            // startTime and startElapsedRealtime are captured together, pairing
                            // the corrected wall time with a monotonic reference.
                            calibrator.startTime = System.currentTimeMillis() + ((NtpClient) this.payload).offset;
                            calibrator.startElapsedRealtime = SystemClock.elapsedRealtime();
                            return;
                        }
                    } catch (Throwable th) {
                        if (datagramSocket != null) {
                            datagramSocket.close();
                        }
                        throw th;
                    }
                }
                return;
            }
            case 4: {
                ((Handler) this.payload).postDelayed(this, 500L);
                Choreographer.getInstance().postFrameCallback((Choreographer.FrameCallback) target);
                return;
            }
            case 5: {
                // Timeout guard: if the future has not finished when this runs, it is cancelled
                // with interruption and the optional fallback runnable in target runs.
                Future future = (Future) this.payload;
                Runnable runnable = (Runnable) target;
                if (future.isDone() || future.isCancelled()) {
                    return;
                }
                future.cancel(true);
                zzb.zzj("BillingClient", "Async task is taking too long, cancel it!");
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            }
            case 6: {
                com.android.billingclient.api.sjvjk_2 receiverTask = (com.android.billingclient.api.sjvjk_2) this.payload;
                com.android.billingclient.api.g12ouph_2 billingResult = (com.android.billingclient.api.g12ouph_2) target;
                // Delivers the result to the receiver's listener if one is set; otherwise only a
                // message noting the missing listener is recorded.
                if (((com.android.billingclient.api.xk4fi45_2) receiverTask.sjvjk.u4lz).exbt3ah != null) {
                    ((com.android.billingclient.api.xk4fi45_2) receiverTask.sjvjk.u4lz).exbt3ah.hk5wm(billingResult, null);
                    return;
                }
                com.android.billingclient.api.xk4fi45_2 broadcastReceiver = (com.android.billingclient.api.xk4fi45_2) receiverTask.sjvjk.u4lz;
                int i = com.android.billingclient.api.xk4fi45_2.sjvjk;
                broadcastReceiver.getClass();
                zzb.zzj("BillingClient", "No valid listener is set in BroadcastManager");
                return;
            }
            case 7: {
                com.android.billingclient.api.idp7_2 responseListener = (com.android.billingclient.api.idp7_2) this.payload;
                com.android.billingclient.api.exbt3ah request = (com.android.billingclient.api.exbt3ah) target;
                responseListener.hcrh1(com.android.billingclient.api.vuv4y_2.m0ob2g4, request.pa0afl8());
                return;
            }
            case 8: {
                try {
                    ((zzals) target).u4lz.put((zzamg) this.payload);
                    return;
                } catch (InterruptedException ignored) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            case 9: {
                zzavv fetchTask = (zzavv) target;
                View view = (View) this.payload;
                String expectedTag = fetchTask.ht06;
                try {
                    // Built from the task's fields and passed into the view scan below.
                    zzavl contentData = new zzavl(fetchTask.bcl60e, fetchTask.u9xtx5, fetchTask.eps8t91, fetchTask.nahsb, fetchTask.ha8zb, fetchTask.ntgeeyp, fetchTask.uxrd, fetchTask.aby59xz);
                    Context context = zzt.zzb().zzb();
                    // When both a context and an expected tag exist, a view already carrying that
                    // tag, under the resource id named by the flag value, is skipped without
                    // scanning.
                    if (context != null && !TextUtils.isEmpty(expectedTag)) {
                        Resources resources = context.getResources();
                        zzbca tagKeyFlag = zzbci.zzV;
                        int identifier = resources.getIdentifier((String) zzba.zzc().zzb(tagKeyFlag), "id", context.getPackageName());
                        String tag = (String) view.getTag(identifier);
                        if (tag != null && tag.equals(expectedTag)) {
                            return;
                        }
                    }
                    ContentScanResult scanResult = fetchTask.exbt3ah(view, contentData);
                    contentData.zzm();
                    // Nothing is reported when the scan found neither text nor web views. Any web
                    // view sends the data straight to furhn.zzb; text-only data goes there only
                    // when contentData.m0ob2g4 is non-zero and furhn.zzd returns false.
                    if (scanResult.textCount == 0 && scanResult.webViewCount == 0) {
                        return;
                    }
                    if (scanResult.webViewCount == 0) {
                        if (contentData.m0ob2g4 == 0) {
                            return;
                        }
                    } else {
                        fetchTask.furhn.zzb(contentData);
                        return;
                    }
                    if (fetchTask.furhn.zzd(contentData)) {
                        return;
                    }
                    fetchTask.furhn.zzb(contentData);
                    return;
                } catch (Exception e) {
                    zzcat.zzh("Exception in fetchContentOnUIThread", e);
                    zzt.zzo().zzu(e, "ContentFetchTask.fetchContent");
                    return;
                }
            }
            case 10: {
                zzt.zzi();
                zzm.zza(((zzbrn) target).exbt3ah, (AdOverlayInfoParcel) this.payload, true);
                return;
            }
            case 11: {
                zzccg playerView = (zzccg) target;
                MediaPlayer mediaPlayer = (MediaPlayer) this.payload;
                HashMap sharedMap = zzccg.kk7kl5;
                zzbca metadataFlag = zzbci.zzbO;
                // If the metadata flag is off, or the reporting object or the player is missing,
                // metadata is skipped but the listener is still notified.
                if (!((Boolean) zzba.zzc().zzb(metadataFlag)).booleanValue() || playerView.pnhyfyng == null || mediaPlayer == null) {
                    zzcch listener = playerView.h59uw0x;
                    if (listener != null) {
                        listener.zzf();
                        return;
                    }
                    return;
                }
                MediaPlayer.TrackInfo[] trackInfo;
                // getTrackInfo can throw a RuntimeException, for instance when the player is in an
                // invalid state; the error is recorded and treated as having no tracks.
                try {
                    trackInfo = mediaPlayer.getTrackInfo();
                } catch (RuntimeException e) {
                    zzt.zzo().zzu(e, "AdMediaPlayerView.reportMetadata");
                    trackInfo = null;
                }
                if (trackInfo != null) {
                    HashMap metadata = new HashMap();
                    for (MediaPlayer.TrackInfo track : trackInfo) {
                        if (track != null) {
                            int trackType = track.getTrackType();
                            // Track type 1 is MediaPlayer's video type and 2 its audio type; every
                            // other track type is ignored.
                            if (trackType != 1) {
                                if (trackType == 2) {
                                    MediaFormat audioFormat = track.getFormat();
                                    if (audioFormat != null) {
                                        if (audioFormat.containsKey("mime")) {
                                            metadata.put("audioMime", audioFormat.getString("mime"));
                                        }
                                        // The codecs-string key is read only on API level 30 and
                                        // above.
                                        if (Build.VERSION.SDK_INT >= 30 && audioFormat.containsKey("codecs-string")) {
                                            metadata.put("audioCodec", audioFormat.getString("codecs-string"));
                                        }
                                    }
                                }
                            } else {
                                MediaFormat videoFormat = track.getFormat();
                                if (videoFormat != null) {
                                    if (videoFormat.containsKey("frame-rate")) {
                                        // frame-rate may be stored as a float or an integer;
                                        // getFloat throws ClassCastException for an integer entry,
                                        // so the integer form is read instead.
                                        try {
                                            metadata.put("frameRate", String.valueOf(videoFormat.getFloat("frame-rate")));
                                        } catch (ClassCastException ignored) {
                                            metadata.put("frameRate", String.valueOf(videoFormat.getInteger("frame-rate")));
                                        }
                                    }
                                    if (videoFormat.containsKey("bitrate")) {
                                        // The bit rate is also kept on the player view, not only
                                        // reported.
                                        playerView.ov9k6j = Integer.valueOf(videoFormat.getInteger("bitrate"));
                                        metadata.put("bitRate", String.valueOf(playerView.ov9k6j));
                                    }
                                    if (videoFormat.containsKey("width") && videoFormat.containsKey("height")) {
                                        // Requires both keys; for example, width 1280 and height
                                        // 720 produce "1280x720".
                                        metadata.put("resolution", videoFormat.getInteger("width") + "x" + videoFormat.getInteger("height"));
                                    }
                                    if (videoFormat.containsKey("mime")) {
                                        metadata.put("videoMime", videoFormat.getString("mime"));
                                    }
                                    if (Build.VERSION.SDK_INT >= 30 && videoFormat.containsKey("codecs-string")) {
                                        metadata.put("videoCodec", videoFormat.getString("codecs-string"));
                                    }
                                }
                            }
                        }
                    }
                    // The event is sent only when at least one field was found.
                    if (!metadata.isEmpty()) {
                        playerView.pnhyfyng.zzd("onMetadataEvent", metadata);
                    }
                }
                // Both paths end by calling zzf on the listener when one is set.
                zzcch listener = playerView.h59uw0x;
                if (listener != null) {
                    listener.zzf();
                    return;
                }
                return;
            }
            case 12: {
                ((WebView) this.payload).destroy();
                return;
            }
            case 13: {
                // Fast path: a zzgav future can expose its failure directly through zzgaw.zza,
                // which is reported without calling get.
                Future future = (Future) this.payload;
                if (future instanceof zzgav) {
                    Throwable failure = zzgaw.zza((zzgav) future);
                    if (failure != null) {
                        ((zzfzp) target).zza(failure);
                        return;
                    }
                }
                Object result;
                try {
                    // ExecutionException is unwrapped so the callback receives the original cause;
                    // runtime exceptions and errors from the get itself are passed on as they are;
                    // only a clean result reaches zzb.
                    result = zzfzt.zzp((Future) this.payload);
                } catch (ExecutionException e) {
                    ((zzfzp) target).zza(e.getCause());
                    return;
                } catch (RuntimeException | Error e) {
                    ((zzfzp) target).zza(e);
                    return;
                }
                ((zzfzp) target).zzb(result);
                return;
            }
            case 14: {
                try {
                    // The result is discarded, since only success or failure matters; failures go
                    // to target's pa0afl8 with the same unwrapping as type 13.
                    concurrent.FutureUtils.getDone((Future) this.payload);
                } catch (ExecutionException e) {
                    ((com.google.android.gms.measurement.internal.exbt3ah) target).pa0afl8(e.getCause());
                    return;
                } catch (RuntimeException | Error e) {
                    ((com.google.android.gms.measurement.internal.exbt3ah) target).pa0afl8(e);
                    return;
                }
                // On success, the measurement object from target sets zalvivia to false between
                // zzt() and m0ob2g4(), then logs the uri held by target's exbt3ah field.
                zziq measurement = (zziq) ((com.google.android.gms.measurement.internal.exbt3ah) target).pa0afl8;
                measurement.zzt();
                measurement.zalvivia = false;
                measurement.m0ob2g4();
                measurement.zzj().zzc().zza("registerTriggerAsync ran. uri", ((zzmh) ((com.google.android.gms.measurement.internal.exbt3ah) target).exbt3ah).zza);
                return;
            }
            case 15: {
                concurrent.PendingTaskRunner.runTask((concurrent.PendingTaskRunner) target, (tasks.PendingTask) this.payload);
                return;
            }
            case 16: {
                ((com.unity3d.scar.adapter.common.pru11tg_2) target).hk5wm.exbt3ah((Activity) this.payload);
                return;
            }
            case 17: {
                ((callback.ResultCallback) this.payload).onResult(null);
                return;
            }
            case 18: {
                ((listener.CompletionListener) this.payload).onComplete(null);
                return;
            }
            case 19: {
                ((continuation.ResumableContinuation) target).resumeOn((continuation.HandlerDispatcher) this.payload, Unit.INSTANCE);
                return;
            }
            case 20: {
                ((continuation.ResumableContinuation) this.payload).resumeOn((executor.ExecutorDispatcher) target, Unit.INSTANCE);
                return;
            }
            case 21: {
                // Worker loop for LimitedDispatcher: runs the current task, then keeps pulling
                // queued tasks on this thread until the queue is empty or the fairness limit
                // triggers a redispatch.
                int fairnessCounter = 0;
                while (true) {
                    try {
                        ((Runnable) this.payload).run();
                    } catch (Throwable e) {
                        // A task's exception is routed to BitmapDecoder.handleException, so one
                        // failing task neither ends the loop nor loses the queued tasks.
                        BitmapDecoder.handleException(EmptyCoroutineContext.INSTANCE, e);
                    }
                    LimitedDispatcher limitedDispatcher = (LimitedDispatcher) target;
                    Runnable nextTask = limitedDispatcher.obtainTask();
                    if (nextTask != null) {
                        // Storing the next task in payload lets the redispatched instance resume
                        // with it.
                        this.payload = nextTask;
                        fairnessCounter++;
                        // after 16 tasks in a row, hand the thread back to the underlying dispatcher
                        if (fairnessCounter >= 16 && limitedDispatcher.dispatcher.isDispatchNeeded(limitedDispatcher)) {
                            // Example: the first task runs, tasks 2 to 17 are obtained in turn,
                            // and obtaining task 17 brings the counter to 16, so 16 tasks have run
                            // here and task 17 runs after redispatch. If no dispatch is needed,
                            // the loop simply continues.
                            limitedDispatcher.dispatcher.dispatch(limitedDispatcher, this);
                            return;
                        }
                    } else {
                        return;
                    }
                }
            }
            case 22: {
                try {
                    // Processes one item: status becomes 1 whether process returns or throws an
                    // Exception, other exceptions are wrapped in ProcessingException, and every
                    // ProcessingException is swallowed here.
                    worker.AsyncProcessor processor = (worker.AsyncProcessor) target;
                    Object item = this.payload;
                    // The finally block shuts down the processor's executor after this single
                    // item, even on failure.
                    state.ProcessState processState = processor.state;
                    try {
                        processor.process(item, processState);
                        processState.status = 1;
                    } catch (failure.ProcessingException e) {
                        processState.status = 1;
                        throw e;
                    } catch (Exception e) {
                        processState.status = 1;
                        throw new failure.ProcessingException(e);
                    }
                } catch (failure.ProcessingException ignored) {
                } finally {
                    ((worker.AsyncProcessor) target).executor.shutdown();
                }
                return;
            }
            default: {
                // Reached by type 23 and any other unhandled type: publishes the queue's next
                // pending post, and an empty queue is treated as an illegal state.
                com.google.android.material.appbar.a078ftf_2 postQueue = (com.google.android.material.appbar.a078ftf_2) this.payload;
                posting.PendingPost pendingPost = postQueue.m0ob2g4();
                if (pendingPost != null) {
                    ((posting.PostPublisher) target).publish(pendingPost);
                    return;
                } else {
                    throw new IllegalStateException("No pending post available");
                }
            }
        }
    }
}
