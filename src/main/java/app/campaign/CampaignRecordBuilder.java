/*
 * Creates a proto.MessageBuilder that starts from CampaignRecord.DEFAULT_INSTANCE.
 */
package app.campaign;

public final class CampaignRecordBuilder extends proto.MessageBuilder {
    public CampaignRecordBuilder() {
        super(CampaignRecord.DEFAULT_INSTANCE);
    }
}
