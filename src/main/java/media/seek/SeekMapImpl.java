/*
 * Seek map that reports itself always seekable and turns a requested time into a byte position.
 * getSeekPoints converts the time through the timeline, then passes it with the start offset, the
 * data bounds, the first timestamp and bytes-per-frame to CaptureIntent.computeSeekPosition. The
 * one resulting point is returned as both seek points.
 */
package media.seek;

public final class SeekMapImpl implements RenderListener {
    public final long startOffset;
    public final long bytesPerFrame;
    public final long durationUs;
    public final long dataStart;
    public final long dataEnd;
    public final long firstPts;
    public final SurfaceContentLambda timeline;

    public SeekMapImpl(SurfaceContentLambda timeline, long durationUs, long dataStart, long dataEnd, long firstPts, long bytesPerFrame) {
        this.timeline = timeline;
        this.durationUs = durationUs;
        // The start offset is always zero for this map, whatever the caller passes.
        this.startOffset = 0;
        this.dataStart = dataStart;
        this.dataEnd = dataEnd;
        this.firstPts = firstPts;
        this.bytesPerFrame = bytesPerFrame;
    }

    @Override // media.seek.RenderListener
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override // media.seek.RenderListener
    public final SeekPoints getSeekPoints(long timeUs) {
        long position = CaptureIntent.computeSeekPosition(this.timeline.timeUsToTargetTime(timeUs), this.startOffset, this.dataStart, this.dataEnd, this.firstPts, this.bytesPerFrame);
        TimePosition point = new TimePosition(timeUs, position);
        return new SeekPoints(point, point);
    }

    @Override // media.seek.RenderListener
    public final boolean isSeekable() {
        return true;
    }
}
