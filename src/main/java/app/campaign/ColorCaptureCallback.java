/*
 * Immutable wrapper around one ColorCaptureHandle, stored as given at construction, null included.
 */
package app.campaign;

public final class ColorCaptureCallback {

    public final ColorCaptureHandle handle;

    public ColorCaptureCallback(
            ColorCaptureHandle handle) {

        this.handle = handle;
    }
}
