package app.colorlist;

/**
 * Equal whenever noData matches. Its toString text is the same as LoadMoreSuccessEvent's, so logs
 * cannot separate the two.
 */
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
        boolean z = this.noData;
        boolean z2 = ((LoadMoreSuccessResult) obj).noData;
        return z == z2;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.noData);
    }

    public final String toString() {
        return "LoadMoreSuccess(noData=" + this.noData + ")";
    }
}
