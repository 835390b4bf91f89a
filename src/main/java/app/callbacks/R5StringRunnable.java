/*
 * Pairs an r5 target with one string and, on run, forwards both to one of three static r5 methods.
 */
package app.callbacks;

import com.inmobi.media.r5;

public final class R5StringRunnable
implements Runnable {
    public final int action;
    public final r5 target;
    public final String text;

    public R5StringRunnable(r5 target, String text, int action) {
        this.action = action;
        this.target = target;
        this.text = text;
    }

    @Override
    public final void run() {
        int action = this.action;
        String text = this.text;
        r5 target = this.target;
        // Index 0 exits the empty case into r5.c, 1 calls r5.a, and any other value calls r5.b;
        // the string is passed exactly as stored.
        switch (action) {
            default: {
                r5.b(target, text);
                return;
            }
            case 1: {
                r5.a(target, text);
                return;
            }
            case 0: 
        }
        r5.c(target, text);
    }
}
