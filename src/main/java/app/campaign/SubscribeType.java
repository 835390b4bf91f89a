/*
 * Subclass of fakkzol.uxrd_2 whose no-argument constructor seeds it with
 * SubscribeMessage.defaultInstance.
 */
package app.campaign;

public final class SubscribeType extends fakkzol.uxrd_2 {
    public SubscribeType() {
        super(SubscribeMessage.defaultInstance);
    }
}
