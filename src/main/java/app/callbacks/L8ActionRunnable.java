/*
 * Delays one of three static l8 calls on a stored instance until run is invoked.
 */
package app.callbacks;

import com.inmobi.media.l8;

public final class L8ActionRunnable
implements Runnable {
    public final int action;
    public final l8 target;

    public L8ActionRunnable(l8 target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int action = this.action;
        l8 target = this.target;
        // Index 0 runs jbbsy after the switch, 1 runs zx0lhoif, and all other indexes run idp7.
        switch (action) {
            default: {
                l8.idp7(target);
                return;
            }
            case 1: {
                l8.zx0lhoif(target);
                return;
            }
            case 0: 
        }
        l8.jbbsy(target);
    }
}
