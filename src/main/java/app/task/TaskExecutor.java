/*
 * Runs submitted Runnables one at a time, in submission order, on a single named worker thread.
 * Any exception thrown while scheduling is swallowed, so that task is dropped.
 */
package app.task;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {

    public static TaskExecutor instance;
    public final ThreadPoolExecutor executor;

    public TaskExecutor() {
        ThreadFactory tFactory = new TaskThreadFactory();
        // One core and one maximum thread with an unbounded queue: extra tasks wait instead of
        // spawning threads.
        executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), tFactory);
    }

    public final void execute(Runnable runnable) {
        try {
            executor.execute(runnable);
        } catch (Exception e) {
            // tasks that cannot be scheduled are dropped
        }
    }

}
