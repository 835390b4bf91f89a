/*
 * Serves a dispatch method keyed by h59uw0x_2 ordinal for a type with two zje5lw9_2 fields tied to
 * Campaign. Its one default instance is handed to aby59xz_2.eps8t91 at class load and is returned
 * by the dispatch, alongside fresh instances, a CampaignStateDefault wrapper, a field table and a
 * lazily shared ht06_2.
 */
package app.campaign;

import fakkzol.aby59xz_2;
import fakkzol.gq1q6mti_2;
import fakkzol.h59uw0x_2;
import fakkzol.ht06_2;
import fakkzol.qy98yxe6_2;
import fakkzol.zje5lw9_2;

/**
 * Holds the loaded and shown campaigns.
 */
public final class CampaignState extends aby59xz_2 {
    public static final CampaignState defaultInstance = new CampaignState();

    public static volatile ht06_2 defaultParser;

    static {
        // Must follow defaultInstance because static initializers run in textual order, so placed
        // earlier it would pass null.
        aby59xz_2.eps8t91(CampaignState.class, defaultInstance);
    }

    @Override
    public final Object xbf6mjei(h59uw0x_2 method) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {
                        "loadedCampaigns_", Campaign.class,
                        "shownCampaigns_", Campaign.class
                };
                return new gq1q6mti_2(defaultInstance, "", objects);
            case 3:
                return new CampaignState();
            case 4:
                return new CampaignStateDefault();
            case 5:
                return defaultInstance;
            case 6:
                // Double-checked creation: the volatile read skips locking once the field is set,
                // and the re-read under the lock keeps two threads from each storing a parser.
                ht06_2 parser = CampaignState.defaultParser;
                if (parser == null) {
                    synchronized (CampaignState.class) {
                        parser = CampaignState.defaultParser;
                        if (parser == null) {
                            parser = new ht06_2();
                            CampaignState.defaultParser = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public zje5lw9_2 loadedCampaigns_;
    /**
     * The chained assignment makes both fields start on the same qy98yxe6_2.furhn object.
     */
    public zje5lw9_2 shownCampaigns_ = loadedCampaigns_ = qy98yxe6_2.furhn;
}
