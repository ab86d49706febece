package result;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's network thread: requests and reports run here, one at a time.
 */
public final class HttpTransport {
    public static final HttpTransport instance = new HttpTransport();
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
