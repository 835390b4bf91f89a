/*
 * Keeps the analytics store for one name and writes the opt-out setting to it on request.
 */
package zalvivia;

import android.content.Context;

public final class OptStateManager {
    public final Object lockA = new Object();
    public final Object lockB = new Object();
    public final Object lockC = new Object();
    public final AnalyticsPreferences storage;

    public OptStateManager(Context context, String str) {
        this.storage = new AnalyticsPreferences(context, str);
    }

    /**
     * Persists z through the store's OPT_OUT entry.
     */
    public final void setOptOut(boolean z) {
        this.storage.set(PersistKey.OPT_OUT, Boolean.valueOf(z));
    }
}
