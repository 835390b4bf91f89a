/*
 * Holds a p5 instance and an action index so that run applies one of four static p5 methods to it.
 */
package app.callbacks;

import com.inmobi.media.p5;

public final class P5ActionRunnable
implements Runnable {
    public final int action;
    public final p5 target;

    public P5ActionRunnable(p5 target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int action = this.action;
        p5 target = this.target;
        // Index 0 falls through to c, 1 runs d, 2 runs e, and any other index, including
        // negatives, runs b.
        switch (action) {
            default: {
                p5.b(target);
                return;
            }
            case 2: {
                p5.e(target);
                return;
            }
            case 1: {
                p5.d(target);
                return;
            }
            case 0: 
        }
        p5.c(target);
    }
}
