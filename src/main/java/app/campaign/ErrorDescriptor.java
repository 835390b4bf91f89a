/*
 * Subclass of fakkzol.uxrd_2 whose no-argument constructor seeds it with
 * SessionTimestamps.DEFAULT_INSTANCE.
 */
package app.campaign;

public final class ErrorDescriptor extends fakkzol.uxrd_2 {
    public ErrorDescriptor() {
        super(SessionTimestamps.DEFAULT_INSTANCE);
    }
}
