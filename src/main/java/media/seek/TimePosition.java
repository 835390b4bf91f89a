/*
 * Immutable pair of a time in microseconds and a byte position, with value equality, a readable
 * toString and a ZERO constant for the start.
 */
package media.seek;

public final class TimePosition {
    public static final TimePosition ZERO = new TimePosition(0, 0);
    public final long position;
    public final long timeUs;

    public TimePosition(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (obj != null && TimePosition.class == obj.getClass()) {
            TimePosition other = (TimePosition) obj;
            if (this.timeUs != other.timeUs || this.position != other.position) {
                return false;
            }
            return z;
        }
        return false;
    }

    public final int hashCode() {
        // Both longs are cut to int before mixing, so values that differ only above bit 31 hash
        // alike while equals still tells them apart; timeUs 2 with position 3 gives 65.
        return (((int) this.timeUs) * 31) + ((int) this.position);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("[timeUs=");
        sb.append(this.timeUs);
        sb.append(", position=");
        return sb.append(this.position).append("]").toString();
    }
}
