/*
 * Immutable wrapper around one CaptureCoroutine, stored as given at construction, null included.
 */
package app.campaign;

public final class ContentHolder {
    public final CaptureCoroutine handle;

    public ContentHolder(CaptureCoroutine handle) {
        this.handle = handle;
    }
}
