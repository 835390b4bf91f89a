/*
 * Subclass of fakkzol.uxrd_2 whose no-argument constructor seeds it with
 * SurfaceContentLambda.defaultInstance.
 */
package app.campaign;

public final class CaptureIntent extends fakkzol.uxrd_2 {

    public CaptureIntent() {
        super(SurfaceContentLambda.defaultInstance);
    }
}
