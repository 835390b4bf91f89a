/*
 * Creates a proto.MessageBuilder that starts from PlanChoice.DEFAULT_INSTANCE.
 */
package app.campaign;

public final class DefaultRegistryFactory extends proto.MessageBuilder {
    public DefaultRegistryFactory() {
        super(PlanChoice.DEFAULT_INSTANCE);
    }
}
