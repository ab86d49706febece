/*
 * Three entry points, execute, submit and postToHandler, all queue on the same single-thread
 * executor. Tasks from any of them therefore run one after another in the order queued. A task
 * that throws ends its worker thread, and the executor starts a new one for later tasks. The
 * executor is private and never shut down, so its thread lives with the process.
 */
package result;

import com.cloud.tornetra.protocol.okhttptransport.CallbackAdapter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's network thread: requests and reports run here, one at a time.
 */
public final class HttpTransport {
    public static final HttpTransport instance = new HttpTransport();
    // SDK 工作线程（h_work_thread）的 handler
    public static final CallbackAdapter worker = new CallbackAdapter(19);
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public void submit(Runnable runnable) {
        executor.execute(runnable);
    }

    // 传输线程的 handler：同一个线程
    public void postToHandler(Runnable runnable) {
        executor.execute(runnable);
    }
}
