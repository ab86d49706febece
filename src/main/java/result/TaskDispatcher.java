/*
 * One process-wide executor with a single thread: post queues the runnable and returns at once,
 * and queued runnables run in the order posted.
 */
package result;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's worker: load steps that must not run on the main thread run here, one at a time.
 */
public final class TaskDispatcher {
    public static final TaskDispatcher instance = new TaskDispatcher();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void post(Runnable runnable) {
        executor.execute(runnable);
    }
}
