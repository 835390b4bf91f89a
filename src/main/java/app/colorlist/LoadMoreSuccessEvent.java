/*
 * Event carrying one flag, noData, fixed at construction. Equality, hash and string form depend
 * only on that flag, so equal flags mean equal events; its string form matches
 * LoadMoreSuccessResult's text exactly.
 */
package app.colorlist;

public final class LoadMoreSuccessEvent extends LoadEvent {
    public final boolean noData;

    public LoadMoreSuccessEvent(boolean z) {
        this.noData = z;
    }

    public final boolean equals(Object obj) {
        if ( this == obj) {
            return true;
        }
        if (!(obj instanceof LoadMoreSuccessEvent)) {
            return false;
        }
        return this.noData == ((LoadMoreSuccessEvent) obj).noData;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.noData);
    }

    public final String toString() {
        return "LoadMoreSuccess(noData=" + this.noData + ")";
    }
}
