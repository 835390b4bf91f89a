/*
 * Event carrying one flag, noData, fixed at construction. Equality, hash and string form depend
 * only on that flag, so any two events with the same flag are equal; the string form matches
 * LoadInitSuccessResult's text exactly.
 */
package app.colorlist;

public final class LoadInitSuccessEvent extends LoadEvent {
    public final boolean noData;

    public LoadInitSuccessEvent(boolean z) {
        this.noData = z;
    }

    public final boolean equals(Object obj) {
        if ( this == obj) {
            return true;
        }
        if (!(obj instanceof LoadInitSuccessEvent)) {
            return false;
        }
        return this.noData == ((LoadInitSuccessEvent) obj).noData;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.noData);
    }

    public final String toString() {
        return "LoadInitSuccess(noData=" + this.noData + ")";
    }
}
