/*
 * Wraps a d7 instance and an action index so that run applies one of four static d7 methods to it.
 */
package app.callbacks;

import com.inmobi.media.d7;

public final class D7ActionRunnable
implements Runnable {
    public final int action;
    public final d7 target;

    public D7ActionRunnable(d7 target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int action = this.action;
        d7 target = this.target;
        // Index 0 reaches d7.b after the switch, 1 runs e, 2 runs d, and every other value,
        // negative ones included, runs a.
        switch (action) {
            default: {
                d7.a(target);
                return;
            }
            case 2: {
                d7.d(target);
                return;
            }
            case 1: {
                d7.e(target);
                return;
            }
            case 0: 
        }
        d7.b(target);
    }
}
