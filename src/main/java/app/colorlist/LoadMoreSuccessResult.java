/*
 * Result carrying one flag, noData, fixed at construction. Equality, hash and string form depend
 * only on that flag; its string form is identical to LoadMoreSuccessEvent's, so printed output
 * cannot distinguish them.
 */
package app.colorlist;

public final class LoadMoreSuccessResult extends GalleryLoadResult {
    public final boolean noData;

    public LoadMoreSuccessResult(boolean z) {
        this.noData = z;
    }

    public final boolean equals(Object obj) {
        if ( this == obj) {
            return true;
        }
        if (!(obj instanceof LoadMoreSuccessResult)) {
            return false;
        }
        return this.noData == ((LoadMoreSuccessResult) obj).noData;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.noData);
    }

    public final String toString() {
        return "LoadMoreSuccess(noData=" + this.noData + ")";
    }
}
