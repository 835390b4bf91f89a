/*
 * Defers a call that takes one object and one byte until run, then hands both to one of two static
 * handlers picked by the action index.
 */
package app.callbacks;

import com.inmobi.media.k0;
import com.inmobi.media.xb;

public final class ByteActionRunnable
implements Runnable {
    public final int action;
    public final Object target;
    public final byte value;

    public ByteActionRunnable(Object target, byte value, int action) {
        this.action = action;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        int action = this.action;
        byte value = this.value;
        Object target = this.target;
        // Action 0 falls out of the empty case into k0.c.a; any other value casts target to xb, so
        // the target's class must match the index.
        switch (action) {
            default: {
                xb.a((xb)target, value);
                return;
            }
            case 0: 
        }
        k0.c.a((k0)target, value);
    }
}
