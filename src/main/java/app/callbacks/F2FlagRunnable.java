/*
 * Captures a c5 target, a string, a boolean and an s1 listener, and on run forwards all four
 * unchanged, in that order, to one of two static f2 methods chosen by the action index.
 */
package app.callbacks;

import com.inmobi.media.c5;
import com.inmobi.media.f2;
import com.inmobi.media.s1;

public final class F2FlagRunnable
implements Runnable {
    public final int action;
    public final c5 target;
    public final String text;
    public final boolean flag;
    public final s1 listener;

    public F2FlagRunnable(c5 target, String text, boolean flag, s1 listener, int action) {
        this.action = action;
        this.target = target;
        this.text = text;
        this.flag = flag;
        this.listener = listener;
    }

    @Override
    public final void run() {
        int action = this.action;
        String text = this.text;
        c5 target = this.target;
        s1 listener = this.listener;
        boolean flag = this.flag;
        // Action 0 breaks out of the empty case and calls f2.a after the switch; every other
        // value, negative included, calls f2.b.
        switch (action) {
            default: {
                f2.b(target, text, flag, listener);
                return;
            }
            case 0: 
        }
        f2.a(target, text, flag, listener);
    }
}
