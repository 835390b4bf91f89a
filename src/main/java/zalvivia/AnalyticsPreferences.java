/*
 * Binds seven persisted settings to one named preferences store and lets callers reach each by
 * PersistKey. initStores creates one PrefItem per setting, all sharing this store's prefsFuture,
 * and the type id given to each fixes its key, stored form and fallback. getStore then resolves a
 * key to the matching item.
 */
package zalvivia;

import android.content.Context;

public final class AnalyticsPreferences extends PrefsStore {
    public PrefItem superProperties;
    public PrefItem enableFlag;
    public PrefItem sessionId;
    public PrefItem optOutFlag;
    public PrefItem pausePostFlag;
    public PrefItem loginId;
    public PrefItem identifyId;

    public AnalyticsPreferences(Context context, String str) {
        super(context, androidx.activity.exbt3ah.g12ouph("com.thinkingdata.analyse_", str));
    }

    @Override
    public final void initStores() {
        // The type id picks key and format in PrefItem; for example, 4 gives key optOutFlag,
        // stored as a boolean and read back as false when absent.
        this.loginId = new PrefItem(3, this.prefsFuture);
        this.identifyId = new PrefItem(1, this.prefsFuture);
        this.superProperties = new PrefItem(9, this.prefsFuture);
        this.optOutFlag = new PrefItem(4, this.prefsFuture);
        this.enableFlag = new PrefItem(0, this.prefsFuture);
        this.pausePostFlag = new PrefItem(5, this.prefsFuture);
        this.sessionId = new PrefItem(8, this.prefsFuture);
    }

    @Override
    public final PrefsStore getStore(PersistKey persistant) {
        // Case numbers come from PrefKeyMap's table indexed by ordinal, not from the ordinals
        // themselves; any value outside 1 to 7 returns null, so callers must handle a missing
        // item.
        switch (PrefKeyMap.$SwitchMap$storage$PersistKey[persistant.ordinal()]) {
            case 1:
                return this.loginId;
            case 2:
                return this.identifyId;
            case 3:
                return this.superProperties;
            case 4:
                return this.optOutFlag;
            case 5:
                return this.enableFlag;
            case 6:
                return this.pausePostFlag;
            case 7:
                return this.sessionId;
            default:
                return null;
        }
    }
}
