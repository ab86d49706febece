/*
 * Collects static helpers around one main-looper Handler. post and postToMainThread make the same
 * call. removeCallbacks cancels only pending posts of the very Runnable instance that was posted.
 * The class also reports whether a connected network exists and whether icons may be kept as
 * drawables, and it logs under ssp_debug.
 */
package result;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cloud.hisavana.sdk.AdLogger;

import app.util.AppUtils;

/**
 * Posts SDK work to the main thread.
 */
public final class NetworkUtils {
    /**
     * Created when the class loads. getMainLooper works from any thread, so first use may come
     * from a background thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postToMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * The delay counts uptime, which stops during deep sleep, so 5000 means five seconds of awake
     * time.
     */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    // 当前是否有可用网络
    public static boolean isNetworkAvailable(Context context) {
        // A null context or missing service gives false rather than throwing. getActiveNetworkInfo
        // is null when there is no default network, e.g. in airplane mode.
        ConnectivityManager manager = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // 图标保存为 Drawable；低内存设备只保存文件路径
    public static boolean useDrawable() {
        ActivityManager manager = (ActivityManager) AppUtils.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // A null ActivityManager counts as not low-RAM, so drawables are kept.
        return manager == null || !manager.isLowRamDevice();
    }

    // 调试信息
    public static void log(int level, String msg) {
        // Level 1 becomes Log.INFO (4); any other value passes through as an Android priority,
        // e.g. 6 stays ERROR.
        AdLogger.getInstance().log(level == 1 ? Log.INFO : level, "ssp_debug", msg);
    }
}
