/*
 * Immutable pair of TimePosition seek targets with value equality. equals needs the exact same
 * class and equal first and second points. toString prints a single point when both match and both
 * points otherwise.
 */
package media.seek;

public final class SeekPoints {
    public final TimePosition second;
    public final TimePosition first;

    public SeekPoints(TimePosition first, TimePosition second) {
        this.first = first;
        this.second = second;
    }

    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (obj != null && SeekPoints.class == obj.getClass()) {
            SeekPoints other = (SeekPoints) obj;
            if (!this.first.equals(other.first) || !this.second.equals(other.second)) {
                return false;
            }
            return z;
        }
        return false;
    }

    public final int hashCode() {
        // Combines the two points in order, so swapping first and second usually changes the hash.
        return this.second.hashCode() + (this.first.hashCode() * 31);
    }

    public final String toString() {
        String str;
        StringBuilder sb = new StringBuilder("[");
        sb.append(this.first);
        TimePosition secondPoint = this.second;
        // Example: a pair built from one point prints as [[timeUs=5, position=100]], and differing
        // points print as [a, b].
        if (this.first.equals(secondPoint)) {
            str = "";
        } else {
            str = ", " + secondPoint;
        }
        sb.append(str);
        sb.append("]");
        return sb.toString();
    }
}
