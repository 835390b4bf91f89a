/*
 * Static one-line wrappers over the android.media.metrics builders and
 * WindowInsets.getRoundedCorner. Each passes its arguments straight to the platform call, and the
 * factory methods return a new builder on every call. PlaybackSessionTracker uses the track-change
 * setters and the stream-type, duration and playback-type setters.
 */
package app.playback.metrics;

import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public abstract class TrackEventBuilders {
    public static TrackChangeEvent.Builder newTrackChangeBuilder(int mediaKind) {
        // mediaKind becomes the event's track type, taken from reportTrackChange's trackType.
        return new TrackChangeEvent.Builder(mediaKind);
    }

    public static void setTrackStateActive(TrackChangeEvent.Builder builder) {
        // 1 is TrackChangeEvent.TRACK_STATE_ON, so the event marks the track as playing.
        builder.setTrackState(1);
    }

    public static RoundedCorner getTopLeftCorner(WindowInsets windowInsets) {
        // 0 is RoundedCorner.POSITION_TOP_LEFT. The result is null when the display has no rounded
        // corner there.
        return windowInsets.getRoundedCorner(0);
    }

    public static void setChannelCount(TrackChangeEvent.Builder builder, int channelCount) {
        builder.setChannelCount(channelCount);
    }

    public static PlaybackMetrics.Builder newPlaybackMetricsBuilder() {
        return new PlaybackMetrics.Builder();
    }

    public static void setCodecName(TrackChangeEvent.Builder builder, String str) {
        builder.setCodecName(str);
    }

    public static void setContainerMimeType(TrackChangeEvent.Builder builder, String str) {
        builder.setContainerMimeType(str);
    }

    public static void setPlaybackType(PlaybackMetrics.Builder builder, int playbackType) {
        builder.setPlaybackType(playbackType);
    }

    public static RoundedCorner getTopRightCorner(WindowInsets windowInsets) {
        // 1 is RoundedCorner.POSITION_TOP_RIGHT, and the result is likewise null when no corner
        // exists.
        return windowInsets.getRoundedCorner(1);
    }

    public static NetworkEvent.Builder newNetworkEventBuilder() {
        return new NetworkEvent.Builder();
    }

    public static void setStreamType(PlaybackMetrics.Builder builder, int streamType) {
        builder.setStreamType(streamType);
    }

    public static void setTrackChangeReason(TrackChangeEvent.Builder builder, int reason) {
        builder.setTrackChangeReason(reason);
    }

    public static void setWidth(TrackChangeEvent.Builder builder, int n) {
        builder.setWidth(n);
    }

    public static void setMediaDurationMillis(PlaybackMetrics.Builder builder, long durationMillis) {
        builder.setMediaDurationMillis(durationMillis);
    }

    public static void setBitrate(TrackChangeEvent.Builder builder, int n) {
        builder.setBitrate(n);
    }

    public static void setHeight(TrackChangeEvent.Builder builder, int n) {
        builder.setHeight(n);
    }

    public static void setSampleMimeType(TrackChangeEvent.Builder builder, String type) {
        builder.setSampleMimeType(type);
    }
}
