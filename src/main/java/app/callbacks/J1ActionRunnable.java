/*
 * Binds a j1 instance to an action index so that run can later invoke one of five static j1
 * methods on it.
 */
package app.callbacks;

import com.inmobi.media.j1;

public final class J1ActionRunnable
implements Runnable {
    public final int action;
    public final j1 target;

    public J1ActionRunnable(j1 target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int action = this.action;
        j1 target = this.target;
        // Tracing the cases: 0 falls through to e, 1 runs g, 2 runs h, 3 runs f, 4 runs d, and any
        // other index runs c.
        switch (action) {
            default: {
                j1.c(target);
                return;
            }
            case 4: {
                j1.d(target);
                return;
            }
            case 3: {
                j1.f(target);
                return;
            }
            case 2: {
                j1.h(target);
                return;
            }
            case 1: {
                j1.g(target);
                return;
            }
            case 0: 
        }
        j1.e(target);
    }
}
