package app.campaign;

import fakkzol.uxrd_2;

/**
 * Wraps the CampaignState default instance.
 */
public final class CampaignStateDefault extends uxrd_2 {
    public CampaignStateDefault() {
        super(CampaignState.defaultInstance);
    }
}
