/*
 * Subclass of fakkzol.uxrd_2 whose no-argument constructor seeds it with
 * SharedPayload.DEFAULT_INSTANCE.
 */
package app.campaign;

public final class TypeDescriptor extends fakkzol.uxrd_2 {
    public TypeDescriptor() {
        super(SharedPayload.DEFAULT_INSTANCE);
    }
}
