/*
 * A Thread whose run() does one of three jobs, chosen by the constructor used. The EventPoster
 * constructor makes a shutdown hook that flags the poster and shuts down its executor. The
 * SubscribeCallback constructor loops on process() until it returns false, and the String
 * constructor passes the string to a library helper.
 */
package app.network2;

import com.google.android.gms.internal.ads.zzcay;

import session.SubscribeCallback;

public final class WorkerThread extends Thread {
    /**
     * Set to 0, 1 or 2 by the constructor. target holds the matching object, and run() casts it
     * back.
     */
    public final int kind;
    public final Object target;

    public WorkerThread(String threadName) {
        super();
        this.kind = 2;
        this.target = threadName;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                try {
                    ((EventPoster) this.target).shutdown = true;
                    EventPoster instance = EventPoster.instance;
                    ((EventPoster) this.target).executor.shutdown();
                } catch (RuntimeException unused) {
                    EventPoster instance = EventPoster.instance;
                }
                return;
            case 1:
                SubscribeCallback callback = (SubscribeCallback) this.target;
                try {
                    // Runs until process() returns false. An interruption is rethrown as
                    // IllegalStateException, ending the thread with an uncaught exception.
                    boolean process = true;
                    while (process) {
                        process = callback.process();
                    }
                    return;
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            default:
                new zzcay(null).zza((String) this.target);
                return;
        }
    }

    public WorkerThread(EventPoster poster) {
        super();
        this.kind = 0;
        this.target = poster;
    }

    public WorkerThread(SubscribeCallback callback) {
        // Gives this thread a fixed name, while the other constructors leave the default name.
        super("ExoPlayer:SimpleDecoder");
        this.kind = 1;
        this.target = callback;
    }
}
