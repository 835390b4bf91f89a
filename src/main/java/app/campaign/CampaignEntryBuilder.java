/*
 * Creates a proto.MessageBuilder that starts from CampaignEntry.DEFAULT_INSTANCE.
 */
package app.campaign;

public final class CampaignEntryBuilder extends proto.MessageBuilder {
    public CampaignEntryBuilder() {
        super(CampaignEntry.DEFAULT_INSTANCE);
    }
}
