/*
 * Gathers playback details and reports them to an Android PlaybackSession. Track changes are sent
 * at once by reportTrackChange, while finishPlaybackMetrics applies the type fields and
 * per-session durations to metricsBuilder, reports the result and resets the per-session state.
 * Media and rebuffer durations are kept per session id in two maps. onSessionRemoved flushes
 * metrics when the removed session is the active one and the player is not active, then drops that
 * session's entries. The GlLayer sessionLock holds the current session id and a reference back to
 * this tracker, and its id is read under that object's lock.
 */
package app.playback.metrics;

import android.content.Context;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackSession;
import android.media.metrics.TrackChangeEvent;
import android.os.SystemClock;
import android.util.Pair;

import mediautil.PlaybackUtil;

import java.util.HashMap;

import media.DataSourceInfo;
import media.LocalConfiguration;
import media.PeriodData;
import media.Timeline;
import media.TrackFormat;
import media.WindowData;

public final class PlaybackSessionTracker implements PlaybackSessionCallback, TimelineListener {
    public int audioTrackCount;
    public String activeSessionId;
    public int contentType;
    public final Context appContext;
    /**
     * This is the elapsed-realtime base for timeSinceCreated values. Event times passed to
     * reportTrackChange must come from the same clock.
     */
    public final long createTimeMillis;
    public int drmType;
    public boolean hasError;
    /**
     * periodInfo and windowInfo are scratch objects refilled by each updateTrackState lookup, so
     * concurrent calls would overwrite each other's data.
     */
    public final PeriodData periodInfo;
    public final PlaybackSession playbackSession;
    public int playbackState;
    public boolean playbackInProgress;
    public int streamType;
    public TrackFormat videoFormat;
    public TrackFormat sampleFormat;
    /**
     * When this is null, finishPlaybackMetrics reports nothing. updateTrackState writes into it
     * directly, so it must be set before a period can be found there.
     */
    public PlaybackMetrics.Builder metricsBuilder;
    public final GlLayer sessionLock;
    /**
     * Both duration maps map a session id to a Long. A missing entry counts as 0 when metrics are
     * finished.
     */
    public final HashMap mediaDurations;
    public final HashMap rebufferDurations;
    public com.android.billingclient.api.m0ob2g4 lastSessionRecord;
    /**
     * Gates finishPlaybackMetrics. It is set by reportTrackChange and updateTrackState and cleared
     * at the end of every finish.
     */
    public boolean trackChangeReported;
    public DataSourceInfo dataSource;
    public com.android.billingclient.api.m0ob2g4 currentPlaybackRecord;
    public TrackFormat pendingTrackFormat;
    public com.android.billingclient.api.m0ob2g4 pendingSessionRecord;
    public int videoTrackCount;
    public final WindowData windowInfo;
    public int sessionCount;

    public PlaybackSessionTracker(Context context, PlaybackSession playbackSession) {
        // The application context is kept rather than the passed one, so the tracker does not hold
        // a shorter-lived context alive.
        this.appContext = context.getApplicationContext();
        this.playbackSession = playbackSession;
        this.windowInfo = new WindowData();
        this.periodInfo = new PeriodData();
        this.rebufferDurations = new HashMap<>();
        this.mediaDurations = new HashMap<>();
        this.createTimeMillis = SystemClock.elapsedRealtime();
        this.audioTrackCount = 0;
        this.videoTrackCount = 0;
        this.sessionLock = new GlLayer();
        GlLayer holder = this.sessionLock;
        // The lock object gets its reference back to this tracker only after every other field has
        // been set.
        holder.listener = this;
    }

    /**
     * Maps the code extracted by PlaybackUtil: 6002 gives 24, 6003 gives 28, 6004 gives 25, 6005
     * gives 26, and any other value gives 27. For example, an extracted 6005 returns 26.
     */
    public static int mapErrorCode(int code) {
        int errorCode = PlaybackUtil.extractErrorCode(code);

        switch (errorCode) {
            case 6002:
                return 24;
            case 6003:
                return 28;
            case 6004:
                return 25;
            case 6005:
                return 26;
            default:
                return 27;
        }
    }

    /**
     * Returns false for a null record. Otherwise it compares the record's vrq8f0ry string with the
     * lock's current session id, so a null current id also yields false.
     */
    public final boolean isActiveSession(com.android.billingclient.api.m0ob2g4 record) {
        if (record == null) {
            return false;
        }
        String recordId = (String) record.vrq8f0ry;
        String currentId;
        GlLayer lock = this.sessionLock;
        // The session id is read under the same lock object that holds it, so the value is never a
        // partly updated one.
        synchronized (lock) {
            currentId = this.sessionLock.sessionId;
        }
        return recordId.equals(currentId);
    }

    public final void reportTrackChange(int trackType, long trackChangeReasonTime, TrackFormat format, int trackChangeReason) {
        TrackChangeEvent.Builder builder = TrackEventBuilders.newTrackChangeBuilder(trackType);
        // For example, a tracker created at elapsed time 10000 that receives an event at 12500
        // reports 2500 ms.
        builder.setTimeSinceCreatedMillis(trackChangeReasonTime - this.createTimeMillis);
        if (format != null) {
            TrackEventBuilders.setTrackStateActive(builder);
            int changeReason = 1;
            // Incoming reasons 1, 2 and 3 become 2, 3 and 4. Any other value keeps the default of
            // 1.
            switch (trackChangeReason) {
                case 1:
                    changeReason = 2;
                    break;
                case 2:
                    changeReason = 3;
                    break;
                case 3:
                    changeReason = 4;
                    break;
            }
            TrackEventBuilders.setTrackChangeReason(builder, changeReason);
            // Each format attribute is copied only when it differs from its unset marker (null, -1
            // or -1.0f), so absent values stay unset on the event.
            String containerMime = format.containerMimeType;
            if (containerMime != null) {
                TrackEventBuilders.setContainerMimeType(builder, containerMime);
            }
            String sampleMime = format.sampleMimeType;
            if (sampleMime != null) {
                TrackEventBuilders.setSampleMimeType(builder, sampleMime);
            }
            String codecName = format.codecName;
            if (codecName != null) {
                TrackEventBuilders.setCodecName(builder, codecName);
            }
            int bitrate = format.bitrate;
            if (bitrate != -1) {
                TrackEventBuilders.setBitrate(builder, bitrate);
            }
            int width = format.width;
            if (width != -1) {
                TrackEventBuilders.setWidth(builder, width);
            }
            int height = format.height;
            if (height != -1) {
                TrackEventBuilders.setHeight(builder, height);
            }
            int channelCount = format.channelCount;
            if (channelCount != -1) {
                TrackEventBuilders.setChannelCount(builder, channelCount);
            }
            int sampleRate = format.sampleRate;
            if (sampleRate != -1) {
                MetricsBuilders.setSampleRate(builder, sampleRate);
            }
            String language = format.language;
            if (language != null) {
                // Splits e.g. "en-US" into language and region
                String[] parts = language.split("-", -1);
                Pair<String, String> lang = Pair.create(parts[0], parts.length >= 2 ? parts[1] : null);
                MetricsBuilders.setLanguage(builder, (String) lang.first);
                String lang2 = (String) lang.second;
                if (lang2 != null) {
                    MetricsBuilders.setLanguageRegion(builder, lang2);
                }
            }
            float frameRate = format.frameRate;
            if (frameRate != -1.0f) {
                MetricsBuilders.setVideoFrameRate(builder, frameRate);
            }
        } else {
            // A null format reports the track as turned off, with no attributes.
            MetricsBuilders.setTrackStateOff(builder);
        }
        // Any reported track change, including one that turns a track off, allows the next finish
        // to send metrics.
        this.trackChangeReported = true;
        this.playbackSession.reportTrackChangeEvent(builder.build());
    }

    public final void finishPlaybackMetrics() {
        // Metrics go out only when a builder exists and some track state was recorded. The reset
        // below runs in every case, so the next session starts empty.
        if (this.metricsBuilder != null && this.trackChangeReported) {
            MetricsBuilders.applyStreamType(this.metricsBuilder, this.streamType);
            MetricsBuilders.applyContentType(this.metricsBuilder, this.contentType);
            MetricsBuilders.applyDrmType(this.metricsBuilder, this.drmType);
            // Durations are looked up by activeSessionId before it is cleared below, which is why
            // onSessionRemoved finishes before removing map entries.
            Long mediaDuration = (Long) this.mediaDurations.get(this.activeSessionId);
            if (mediaDuration == null) {
                mediaDuration = 0L;
            }
            MetricsBuilders.applyMediaDuration(this.metricsBuilder, mediaDuration);
            Long rebufferDuration = (Long) this.rebufferDurations.get(this.activeSessionId);
            if (rebufferDuration == null) {
                rebufferDuration = 0L;
            }
            MetricsBuilders.applyRebufferDuration(this.metricsBuilder, rebufferDuration);
            // The flag is 1 only for a positive rebuffer time. For example, 350 gives 1, while 0
            // or a missing entry gives 0.
            boolean hasRebuffer = rebufferDuration != null && rebufferDuration > 0L;
            MetricsBuilders.applyRebufferFlag(this.metricsBuilder, hasRebuffer ? 1 : 0);
            PlaybackMetrics metrics = this.metricsBuilder.build();
            this.playbackSession.reportPlaybackMetrics(metrics);
        }
        this.metricsBuilder = null;
        this.activeSessionId = null;
        this.streamType = 0;
        this.contentType = 0;
        this.drmType = 0;
        this.sampleFormat = null;
        this.videoFormat = null;
        this.pendingTrackFormat = null;
        this.trackChangeReported = false;
    }

    public final void updateTrackState(Timeline timeline, mediasource.MediaPeriodId mediaPeriodId) {
        PlaybackMetrics.Builder builder = this.metricsBuilder;
        // A null period id, or a period not found in the timeline, leaves the builder untouched.
        if (mediaPeriodId == null) {
            return;
        } else {
            int index = timeline.getIndexOfPeriod(mediaPeriodId.periodUid);
            if (index != -1) {
                PeriodData period = this.periodInfo;
                // Fills periodInfo for the period, then uses its windowIndex to fill windowInfo
                // with the containing window.
                timeline.getPeriod(index, period);
                int windowIndex = this.periodInfo.windowIndex;
                WindowData window = this.windowInfo;
                timeline.getWindow(windowIndex, window);
                LocalConfiguration localConf = window.mediaItem.localConfiguration;
                int streamType = 0;
                // Without a local configuration the value stays 0. Otherwise the DRM type from
                // PlaybackUtil maps 0 to 3, 1 to 5, 2 to 4, and anything else to 1.
                if (localConf == null) {
                    streamType = 0;
                } else {
                    int drmType = PlaybackUtil.drmTypeOf(localConf.drmUuid, localConf.drmScheme);
                    switch (drmType) {
                        case 0:
                            streamType = 3;
                            break;
                        case 1:
                            streamType = 5;
                            break;
                        case 2:
                            streamType = 4;
                            break;
                        default:
                            streamType = 1;
                            break;
                    }

                }
                TrackEventBuilders.setStreamType(builder, streamType);
                // The duration is set only for a finished, static, non-live window whose
                // durationUs is not -9223372036854775807. Otherwise it stays unset.
                boolean isKnown = (window.durationUs != -9223372036854775807L) && !window.isPlaceholder && !window.isDynamic && !window.isLive();
                if (isKnown) {
                    TrackEventBuilders.setMediaDurationMillis(builder, PlaybackUtil.toMillis(window.durationUs));
                }
                // Non-live windows report playback type 1, and live windows report 2.
                TrackEventBuilders.setPlaybackType(builder, !window.isLive() ? 1 : 2);
                this.trackChangeReported = true;
            }
        }
    }

    public final void onSessionRemoved(CaptureIntent captureIntent, String sessionId) {
        mediasource.PlaybackPlayer player = captureIntent.player;
        boolean active = player != null && player.isActive();
        // Requires a non-null sessionId. Metrics are flushed only when the player is missing or
        // inactive and the removed id is the active one.
        if (!active && sessionId.equals(this.activeSessionId)) {
            finishPlaybackMetrics();
        }
        // Entries are dropped after any flush, because finishPlaybackMetrics reads them.
        mediaDurations.remove(sessionId);
        rebufferDurations.remove(sessionId);
    }
}
