/*
 * Whether log prints depends on AdLogger.debuggable and the level. For example, DEBUG (3) is
 * dropped while debuggable is false, but ERROR (6) always prints.
 */
package result;

import android.util.Log;

import com.cloud.hisavana.sdk.AdLogger;

/**
 * The SDK's log: debug lines only when the ADSDK log tag is enabled, warnings and errors always.
 */
public class BaseLogger {
    public void log(int level, String tag, String msg) {
        if (AdLogger.debuggable || level >= Log.WARN) {
            Log.println(level, tag, msg == null ? "" : msg);
        }
    }

    public void error(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    /**
     * The static form goes through AdLogger.getInstance() rather than any BaseLogger instance.
     */
    public static void debug(String msg) {
        AdLogger.getInstance().log(Log.DEBUG, "ssp", msg);
    }
}
