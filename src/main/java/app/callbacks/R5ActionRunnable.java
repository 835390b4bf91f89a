/*
 * Defers one of three static r5 calls, each taking only the stored instance, until run is invoked.
 */
package app.callbacks;

import com.inmobi.media.r5;

public final class R5ActionRunnable
implements Runnable {
    public final int action;
    public final r5 target;

    public R5ActionRunnable(r5 target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int action = this.action;
        r5 target = this.target;
        // Action 0 reaches r5.c after the switch, 1 runs r5.b, and every other value runs r5.a.
        switch (action) {
            default: {
                r5.a(target);
                return;
            }
            case 1: {
                r5.b(target);
                return;
            }
            case 0: 
        }
        r5.c(target);
    }
}
