/*
 * Records a timestamp as a performance event that has no result, with the same construction and
 * equality as AdClickEvent.
 */
package app.metrics;

public final class VideoClickEvent
extends PerfEvent {
    public final long timestamp;

    public VideoClickEvent(long timestamp) {
        // Mask 5 clears the result to null and keeps timestamp as the inherited startTime, so
        // toJson writes only "st", and only when timestamp is nonzero.
        super(null, timestamp, 5);
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof VideoClickEvent)) {
            return false;
        }
        VideoClickEvent other = (VideoClickEvent)object;
        // Only timestamp decides equality, which matches hashCode.
        if (this.timestamp != other.timestamp) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.timestamp);
    }

    @Override
    public final String toString() {
        return "ApsMetricsPerfVideoCompletedEvent(timestamp=" + this.timestamp + ')';
    }
}
