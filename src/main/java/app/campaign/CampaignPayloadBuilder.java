/*
 * Creates a proto.MessageBuilder that starts from CampaignPayload.DEFAULT_INSTANCE.
 */
package app.campaign;

public final class CampaignPayloadBuilder extends proto.MessageBuilder {
    public CampaignPayloadBuilder() {
        super(CampaignPayload.DEFAULT_INSTANCE);
    }
}
