/*
 * Gives every thread it creates the fixed name TD.TaskExecuteThread.
 */
package app.task;

import java.util.concurrent.ThreadFactory;

public final class TaskThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable r) {
        return new Thread(r, "TD.TaskExecuteThread");
    }
}
