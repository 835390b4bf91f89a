/*
 * Holds an r5 target and two strings and, on run, passes them in the fixed order target, first,
 * second to one of five static r5 methods.
 */
package app.callbacks;

import com.inmobi.media.r5;

public final class R5TwoStringRunnable
implements Runnable {
    public final int action;
    public final r5 target;
    /**
     * Always the middle argument of the chosen call; swapping first and second at construction
     * changes what the handler receives.
     */
    public final String first;
    public final String second;

    public R5TwoStringRunnable(r5 target, String first, String second, int action) {
        this.action = action;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int action = this.action;
        r5 target = this.target;
        String second = this.second;
        String first = this.first;
        // Index 0 drops to r5.a, 1 runs d, 2 runs b, 3 runs c, and any other value runs e.
        switch (action) {
            default: {
                r5.e(target, first, second);
                return;
            }
            case 3: {
                r5.c(target, first, second);
                return;
            }
            case 2: {
                r5.b(target, first, second);
                return;
            }
            case 1: {
                r5.d(target, first, second);
                return;
            }
            case 0: 
        }
        r5.a(target, first, second);
    }
}
