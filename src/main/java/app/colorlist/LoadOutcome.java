/*
 * Two shared result instances, IDLE and LOADING, told apart by identity.
 */
package app.colorlist;

public final class LoadOutcome extends GalleryLoadResult {
    public static final LoadOutcome IDLE = new LoadOutcome();
    public static final LoadOutcome LOADING = new LoadOutcome();
}
