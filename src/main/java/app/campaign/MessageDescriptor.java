/*
 * Subclass of fakkzol.uxrd_2 whose no-argument constructor seeds it with
 * DescribedMessage.defaultInstance.
 */
package app.campaign;

public final class MessageDescriptor extends fakkzol.uxrd_2 {
    public MessageDescriptor() {
        super(DescribedMessage.defaultInstance);
    }
}
