/*
 * Subclass of fakkzol.uxrd_2 whose no-argument constructor seeds it with
 * ProgressComposables.DEFAULT_INSTANCE.
 */
package app.campaign;

public final class CaptureCoroutine extends fakkzol.uxrd_2 {
    public CaptureCoroutine() {
        super(ProgressComposables.DEFAULT_INSTANCE);
    }
}
