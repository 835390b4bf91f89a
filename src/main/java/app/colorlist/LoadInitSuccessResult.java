/*
 * Result carrying one flag, noData, fixed at construction. Equality, hash and string form depend
 * only on that flag; its string form is identical to LoadInitSuccessEvent's, so logs cannot tell
 * the two types apart.
 */
package app.colorlist;

public final class LoadInitSuccessResult extends GalleryLoadResult {
    public final boolean noData;

    public LoadInitSuccessResult(boolean z) {
        this.noData = z;
    }

    public final boolean equals(Object obj) {
        if ( this == obj) {
            return true;
        }
        if (!(obj instanceof LoadInitSuccessResult)) {
            return false;
        }
        return this.noData == ((LoadInitSuccessResult) obj).noData;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.noData);
    }

    public final String toString() {
        return "LoadInitSuccess(noData=" + this.noData + ")";
    }
}
