/*
 * Joins SessionEventListener, MetadataListener and PlaybackStateListener into one type without
 * adding any methods.
 */
package app.playback.metrics;

import mediasource.MetadataListener;

import media.SessionEventListener;

public interface PlaybackSessionListener extends SessionEventListener, MetadataListener, playerevents.PlaybackStateListener {
}
