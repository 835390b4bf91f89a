/*
 * Subclass of fakkzol.uxrd_2 whose no-argument constructor seeds it with
 * LoadRequestsMessage.defaultInstance.
 */
package app.campaign;

public final class EnumDescriptor extends fakkzol.uxrd_2 {
    public EnumDescriptor() {
        super(LoadRequestsMessage.defaultInstance);
    }
}
