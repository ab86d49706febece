package result;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cloud.hisavana.sdk.AdLogger;

/**
 * Posts SDK work to the main thread.
 */
public final class NetworkUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postToMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    // 调试信息
    public static void log(int level, String msg) {
        AdLogger.getInstance().log(level == 1 ? Log.INFO : level, "ssp_debug", msg);
    }
}
