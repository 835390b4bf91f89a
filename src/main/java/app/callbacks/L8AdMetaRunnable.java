/*
 * Carries an l8 target and the AdMetaInfo that goes with it, and on run passes both to one of two
 * static l8 methods.
 */
package app.callbacks;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.l8;

public final class L8AdMetaRunnable
implements Runnable {
    public final int action;
    public final l8 target;
    public final AdMetaInfo adInfo;

    public L8AdMetaRunnable(l8 target, AdMetaInfo adInfo, int action) {
        this.action = action;
        this.target = target;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        int action = this.action;
        AdMetaInfo adInfo = this.adInfo;
        l8 target = this.target;
        // Action 0 exits the empty case and reaches vrq8f0ry; any other value goes to pnhyfyng
        // with the same two arguments.
        switch (action) {
            default: {
                l8.pnhyfyng(target, adInfo);
                return;
            }
            case 0: 
        }
        l8.vrq8f0ry(target, adInfo);
    }
}
