/*
 * Holds a WeakReference and, on run, passes the reference itself, not its referent, to one of two
 * static v7 methods.
 */
package app.callbacks;

import com.inmobi.media.v7;

import java.lang.ref.WeakReference;

public final class WeakRefRunnable
implements Runnable {
    public final int action;
    public final WeakReference reference;

    public WeakRefRunnable(int action, WeakReference reference) {
        this.action = action;
        this.reference = reference;
    }

    @Override
    public final void run() {
        int action = this.action;
        WeakReference reference = this.reference;
        // Action 0 reaches v7.b after the switch and all other values reach v7.a; checking whether
        // the referent is still alive is left to v7.
        switch (action) {
            default: {
                v7.a(reference);
                return;
            }
            case 0: 
        }
        v7.b(reference);
    }
}
